package com.ixdario.fido.asmapi;

import android.app.Activity;

import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The steps of a login screen that opens with no account logged in on the device.
 */
public final class LoginPageHelper {
    private static final String TAG = "LoginPageHelper";

    private LoginPageHelper() {
    }

    /**
     * An account left in the app's cache while the device's account manager holds none (a removal
     * that did not finish) is dropped, so the login starts from a clean state.
     */
    public static void onNotLoggedIn(Activity activity) {
        if (activity == null) {
            return;
        }
        if (AccountTools.isLoginAccount(activity)) {
            LogX.i(TAG, "cached account without a device account, clear it", true);
            HnIDMemCache.getInstance(activity).clearAccount();
        }
    }
}
