/*
 * isWifi answers from the cached value once the default network callback has set it. Until then,
 * it queries the active network's capabilities on every call. The callback installed by
 * registerNetworkChangeCallback rewrites the cache on every capability change and sets it to false
 * when the network is lost.
 */
package com.hihonor.android.support.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the device is on Wi-Fi. Once the change callback is registered, the answer follows the
 * default network's changes; before, it is read from the active network.
 */
public final class NetworkUtil {
    /**
     * Null until the callback first reports. Volatile because the callback writes it on the
     * connectivity thread while callers read it from any thread.
     */
    private static volatile Boolean wifi;

    private static volatile boolean registered;

    private NetworkUtil() {
    }

    public static boolean isWifi(Context context) {
        Boolean known = wifi;
        if (known != null) {
            return known;
        }
        // Before any callback report, the answer comes from a fresh query. A null active network
        // gives null capabilities and therefore false.
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return false;
        }
        return isWifi(manager.getNetworkCapabilities(manager.getActiveNetwork()));
    }

    private static boolean isWifi(NetworkCapabilities capabilities) {
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Registers once per process.
     */
    public static synchronized void registerNetworkChangeCallback(Context context) {
        if (registered) {
            return;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                wifi = isWifi(capabilities);
            }

            @Override
            public void onLost(Network network) {
                wifi = false;
            }
        });
        // Set only after a successful registration, so a call that found no ConnectivityManager
        // lets a later call try again.
        registered = true;
    }
}
