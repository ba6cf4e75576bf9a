package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.calibratedata.CalibrateDataService;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * After another app's login through ICloudAccount: the account's site is checked against the server
 * (CalibrateDataService, at most once a day), as the older version's login manager did at that step.
 */
public final class LoginLevelNotifier {
    private static final String TAG = "LoginLevelNotifier";

    private LoginLevelNotifier() {
    }

    public static void notifySiteId(Context context, int siteId) {
        LogX.i(TAG, "check and calibrate data, siteId " + siteId, true);
        try {
            context.startService(new Intent(context, CalibrateDataService.class));
        } catch (IllegalStateException | SecurityException e) {
            LogX.e(TAG, "start CalibrateDataService: " + e.getClass().getSimpleName(), true);
        }
    }
}
