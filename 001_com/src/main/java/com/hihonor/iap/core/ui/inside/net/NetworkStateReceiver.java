/*
 * Reacts to connectivity-change broadcasts by reading current availability through NetworkUtil and
 * reporting it to one optional NetworkStateListener as onConnected or onDisconnected; callers set
 * the listener field, and while it is null, events are only logged.
 */
package com.hihonor.iap.core.ui.inside.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.NetworkStateListener;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.utils.NetworkUtil;

public class NetworkStateReceiver extends BroadcastReceiver {
    public static final Logger LOGGER = ServiceLocator.getDefault().getOrNull(Logger.class);
    public NetworkStateListener listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or missing action is logged and dropped, which also keeps the equals call
        // below from running on a null action.
        if (intent == null || intent.getAction() == null) {
            LOGGER.e("NetworkStateReceiver", "onReceive: Exception");
            return;
        }
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            LOGGER.d("NetworkStateReceiver", "onReceive: network changed.");
            // Availability is read fresh from NetworkUtil, not taken from the broadcast's extras.
            if (NetworkUtil.checkNetworkAvailable(context)) {
                LOGGER.d("NetworkStateReceiver", "onReceive: network connected");
                if (this.listener != null) {
                    this.listener.onConnected();
                }
            } else {
                LOGGER.e("NetworkStateReceiver", "onReceive: network disconnected \uff1afailure.");
                if (this.listener != null) {
                    this.listener.onDisconnected();
                }
            }
        }
    }
}
