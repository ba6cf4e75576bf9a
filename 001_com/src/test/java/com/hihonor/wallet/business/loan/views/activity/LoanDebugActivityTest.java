package com.hihonor.wallet.business.loan.views.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.wallet.business.loan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The loan debug panel, opened in :wallet after the host started there: before any loan page set a cookie, the
 * panel opens with an empty cookie field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoanDebugActivityTest {
    private static void setProcess(String name) throws Exception {
        // Android starts the Application anew in each process; ProcessUtil keeps the first name it read.
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, name);
    }

    @After
    public void tearDown() throws Exception {
        setProcess("");
    }

    @Test
    public void opensWithoutACookie() throws Exception {
        setProcess(PackageUtils.Processes.HNID_PROCESS_WALLET);
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDebugActivity.class)
                .putExtra("url", "https://loan.example.com/index");
        LoanDebugActivity activity = Robolectric.buildActivity(LoanDebugActivity.class, intent).setup().get();

        assertEquals("", ((EditText) activity.findViewById(R.id.debug_cookie)).getText().toString());
        assertEquals("https://loan.example.com/index",
                ((EditText) activity.findViewById(R.id.debug_url)).getText().toString());
    }
}
