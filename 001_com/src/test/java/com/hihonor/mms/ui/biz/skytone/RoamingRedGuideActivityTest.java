package com.hihonor.mms.ui.biz.skytone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The roaming guide with the roaming app installed: its open button launches the app's home page with the source as
 * the query.
 */
@RunWith(RobolectricTestRunner.class)
public class RoamingRedGuideActivityTest {

    @Test
    public void openButtonPassesTheSourceAsAQuery() {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.hihonor.hiskytone");
        install(context, "com.hihonor.redteamobile.roaming");

        RoamingRedGuideActivity activity = Robolectric.buildActivity(RoamingRedGuideActivity.class).setup().get();
        activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("skytone_update_notify", started.getData().getQueryParameter("import_s"));
    }

    private static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
