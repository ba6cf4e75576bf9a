package com.ixdario.fido.asmapi;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Records, for AppStartGuideService, when a start guide was shown or led to its new app. The times
 * go to the preferences where AppStartGuideManager keeps the display times ("sp_mms_common_ui",
 * keyed by package), which the manager opened before it bound the service.
 */
public final class DisplayFrequencyHelper {
    private DisplayFrequencyHelper() {
    }

    /**
     * The guide for oldApp was shown.
     */
    public static void recordDialogShown(String oldApp, float displayFrequency) {
        record(oldApp, displayFrequency);
    }

    /**
     * The guide opened newApp.
     */
    public static void recordAppLaunched(String newApp, float displayFrequency) {
        record(newApp, displayFrequency);
    }

    private static void record(String packageName, float displayFrequency) {
        SharedPreferences preferences = AppStartGuideManager.getInstance().sharedPreferences;
        if (preferences == null || packageName == null) {
            Log.i("CommonBizModule", "display time not recorded");
            return;
        }
        preferences.edit().putLong(packageName, System.currentTimeMillis()).apply();
    }
}
