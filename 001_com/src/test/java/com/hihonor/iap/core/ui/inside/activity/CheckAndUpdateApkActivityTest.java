package com.hihonor.iap.core.ui.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.iap.core.PayProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Without the system updater (the store that delivers the update), the update check ends at once: no update dialog. */
@RunWith(RobolectricTestRunner.class)
public class CheckAndUpdateApkActivityTest {
    /** The pay core's start in :pay registers its services, the analytics the check reports to among them. */
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void checkWithoutUpdaterEndsWithoutUpdate() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The intent HandlerUtils.jumpCheckUpdateApkActivity starts.
        Intent intent = new Intent().setPackage(context.getPackageName())
            .setClassName(context, CheckAndUpdateApkActivity.class.getName())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CheckAndUpdateApkActivity activity = Robolectric.buildActivity(CheckAndUpdateApkActivity.class, intent)
            .create().get();

        // The updater SDK checks on its background executor and posts the answer to the UI thread.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, CheckAndUpdateApkActivity.updateState);
    }
}
