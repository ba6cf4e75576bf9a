package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Whether this app may reach the network that the device has: a network that is connected for the device
 * (BaseUtil.networkIsAvaiable) can still be blocked for this app (the system's per-app network control).
 */
public final class NetworkAccessChecker {
    private static final String TAG = "NetworkAccessChecker";

    private NetworkAccessChecker() {
    }

    /**
     * True when this app's active network is missing or blocked. With showTip the user is told that the
     * network can't be reached.
     */
    public static boolean isNetworkRestricted(Context context, boolean showTip) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean restricted = info == null || info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
        if (restricted) {
            LogX.i(TAG, "network blocked for this app", true);
            if (showTip) {
                DialogHelper2.showToast(context, R.string.CS_network_connect_error);
            }
        }
        return restricted;
    }
}
