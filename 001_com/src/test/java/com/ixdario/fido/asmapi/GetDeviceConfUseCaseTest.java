/*
 * Drives the use case against a database file that the test builds by hand, then checks the result
 * through MyDeviceUtil.mergeDeviceLists. The test writes two category rows and stamps the last
 * fetch time as now. It runs the use case and polls the main looper until one of its callbacks
 * answers, and only the success slot may be filled. The wise devices are then merged with
 * upper-case type ids while the rows hold lower case, and the test still expects the watch to be
 * kept and the router dropped.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/**
 * The device list's configuration: GetDeviceConfUseCase parses the downloaded my_device.db (fetched less than
 * three days ago), and the merge of the device list files each wise device under its configured category and
 * leaves out the types the configuration hides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetDeviceConfUseCaseTest {

    @Test
    public void parsedConfigurationCategorisesAndHidesWiseDevices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.getInstance().initContext(app);
        // Saving the current time under lastGetDeviceConf marks the file as fetched just now,
        // inside the three-day window.
        AccountInfoPreferences.getInstance(app).saveLong("lastGetDeviceConf", System.currentTimeMillis());
        // The file goes into the app's files directory; openOrCreateDatabase creates it when
        // absent.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(app.getFilesDir(), "my_device.db"), null);
        db.execSQL("CREATE TABLE category_list (device_type_id TEXT, category TEXT, category_name TEXT,"
                + " sub_category TEXT, sub_category_name TEXT, wisedevice_display INTEGER, magic_category_id TEXT)");
        db.execSQL("CREATE TABLE terminal_type_list (terminal_type TEXT, device_type_id TEXT)");
        // Row for type 06d with display flag 1 and magic_category_id '2'; the merge is expected to
        // keep this device and give it category 9.
        db.execSQL("INSERT INTO category_list VALUES ('06d', 'sportshealth', 'watch', 'smartwatch', 'watch', 1, '2')");
        // Row for type 0a1 with display flag 0 and magic_category_id '-1'; the merged list is
        // expected to leave this device out.
        db.execSQL("INSERT INTO category_list VALUES ('0a1', 'smarthome', 'home', 'router', 'router', 0, '-1')");
        // Closing writes the tables to the file before the use case opens it.
        db.close();

        // Slot 0 takes the success bundle and slot 1 the error bundle; an array lets the anonymous
        // callback store them, because a captured local must be effectively final.
        Bundle[] result = new Bundle[2];
        GetDeviceConfUseCase useCase = new GetDeviceConfUseCase();
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                result[0] = bundle;
            }

            @Override
            public void onError(Bundle bundle) {
                result[1] = bundle;
            }
        });
        useCase.executeUseCase(null);
        // Polls at most 500 times, roughly five seconds at 10 ms a round, and idles the main
        // looper each round so a callback posted there can run. The loop stops as soon as either
        // slot is filled.
        for (int i = 0; i < 500 && result[0] == null && result[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Only success passes; an error bundle or running out of rounds fails here.
        assertTrue(result[0] != null);

        ArrayList<WiseDeviceInfo> wise = new ArrayList<>();
        wise.add(wiseDevice("06D", "Watch"));
        wise.add(wiseDevice("0A1", "Router"));
        // With null as the second list, the expected result holds only the entry built from the
        // kept wise device.
        ArrayList<MyDeviceInfo> merged = MyDeviceUtil.mergeDeviceLists(wise, null);
        assertEquals(1, merged.size());
        assertEquals("Watch", merged.get(0).getWiseDeviceInfo().getDeviceName());
        assertEquals(9, merged.get(0).getCategory());
    }

    /**
     * Sets only the type and name, the two fields this test's merge check depends on.
     */
    private static WiseDeviceInfo wiseDevice(String type, String name) {
        WiseDeviceInfo info = new WiseDeviceInfo();
        info.setDevType(type);
        info.setDeviceName(name);
        return info;
    }
}
