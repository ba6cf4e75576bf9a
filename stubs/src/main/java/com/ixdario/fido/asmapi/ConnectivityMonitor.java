// Stand-in for an outside network-state monitor that the bill and subscription view models start
// (SdkAuthViewModel: the bill lists' registerNetworkListener / networkConnected).
// Built on Android's ConnectivityManager: the callback hears onAvailable() when the default network is available
// and onLost() when it is lost (or at once, when there is none).
// create(): a monitor, bind(Context): bind to the device's connectivity service, listen(callback): listen,
// stop(): stop.
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public final class ConnectivityMonitor {
    private ConnectivityManager connectivity;
    private ConnectivityManager.NetworkCallback networkCallback;

    private ConnectivityMonitor() {
    }

    public static ConnectivityMonitor create() {
        return new ConnectivityMonitor();
    }

    public void bind(Context context) {
        connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void listen(final ConnectivityCallback callback) {
        if (connectivity == null) {
            callback.onLost();
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                callback.onAvailable();
            }

            @Override
            public void onLost(Network network) {
                callback.onLost();
            }
        };
        connectivity.registerDefaultNetworkCallback(networkCallback);
        if (connectivity.getActiveNetwork() == null) {
            callback.onLost();
        }
    }

    public void stop() {
        if (connectivity != null && networkCallback != null) {
            connectivity.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
        connectivity = null;
    }
}
