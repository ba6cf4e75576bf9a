/*
 * Reacts to connectivity-change broadcasts by checking whether the network is usable and passing
 * the result to an optional callback: start() when the network is available, stop() when it is
 * not. The callback must be set through setCallback before a broadcast arrives, or changes are
 * only logged.
 */
package com.hihonor.iap.core.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixdario.fido.asmapi.Startable;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class NetworkStateReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkStateReceiver";

    /**
     * Stays null until setCallback is called; each use in onReceive checks for null first.
     */
    public Startable callback;

    public void setCallback(Startable callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null action goes to the error log; any action other than a
        // connectivity change is ignored without logging.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                IapLogUtils.printlnDebug(TAG, "onReceive: network changed.");
                boolean available = NetworkUtil.checkNetworkAvailable(context);
                if (available) {
                    IapLogUtils.printlnDebug(TAG, "onReceive: network connected");
                    if (callback != null) {
                        callback.start();
                    }
                } else {
                    IapLogUtils.printlnError(TAG, "onReceive: network disconnected \uff1afailure.");
                    if (callback != null) {
                        callback.stop();
                    }
                }
            }
        } else {
            IapLogUtils.printlnError(TAG, "onReceive: Exception");
        }
    }
}
