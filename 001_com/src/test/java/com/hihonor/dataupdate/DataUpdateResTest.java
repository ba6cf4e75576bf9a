package com.hihonor.dataupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.qihoo360.replugin.RePlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The system updater's round with the host (HnIDApplication, started in the UI process, where the data-update
 * provider and receiver run): it queries the resources the host registers (the operation-service kit plug-in's), broadcasts that it installed
 * version 2, and the next query reports version 2 as the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateResTest {
    private static final Uri RES = Uri.parse("content://com.hihonor.id.dataupdate.provider/res");

    private static final String RES_UPDATED = "hihonor.android.hnouc.intent.action.RES_UPDATED";

    @Before
    public void setUp() throws Exception {
        // the kit not loaded yet
        RePlugin.uninstall(QueryUpdateParamImpl.KIT_OPERATION_PLUGIN_NAME);
        ShadowLog.clear();
    }

    private static String currentVersion() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(RES, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("operationservicekit", cursor.getString(cursor.getColumnIndexOrThrow("type")));
            return cursor.getString(cursor.getColumnIndexOrThrow("currentVersion"));
        }
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void updateBroadcastMakesTheNewVersionCurrent() throws Exception {
        assertEquals("1", currentVersion());

        Intent updated = new Intent(RES_UPDATED).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        updated.putExtra("updateVersion", "2");
        updated.putExtra("updateVersionPath", "/data/res/operationservicekit/operationservicekit-2-RSC");
        RuntimeEnvironment.getApplication().sendBroadcast(updated);
        shadowOf(Looper.getMainLooper()).idle();
        // the receiver hands the update on in a thread of its own
        String result = "action:" + RES_UPDATED + ";result:true;errorMsg:install success";
        for (int i = 0; i < 100 && !logged(result); i++) {
            Thread.sleep(50);
        }
        assertTrue(logged(result));

        assertEquals("2", currentVersion());
    }
}
