/*
 * Turns system connectivity callbacks into a static fan-out to listeners. register hooks a
 * NetworkCallbackImpl into ConnectivityManager. Each onAvailable from that callback calls
 * notifyAvailable, which calls onAvailable2 on every listener in the shared set. Listeners can
 * join and leave through addListener and removeListener at any time, because the copy-on-write set
 * lets the callback thread iterate while other threads change it. Lost, unavailable and
 * capability-change events are only logged and reach no listener.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Notifies registered listeners when a network becomes available.
 */
public class NetworkMonitor {
    private static final String TAG = "NetWorkMonitor";
    /**
     * Being a set, it keeps one entry when the same listener is added twice. A loop works on a
     * snapshot, so a listener removed during a notification may still be called that one time.
     */
    private static final CopyOnWriteArraySet<NetworkListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * notifyAvailable
     */
    public static void notifyAvailable() {
        for (NetworkListener listener : listeners) {
            // The set accepts null, so a null passed to addListener is skipped here instead of
            // throwing.
            if (listener == null) {
                continue;
            }
            listener.onAvailable2();
        }
    }

    /**
     * clearListeners
     */
    public static void clearListeners() {
        listeners.clear();
    }

    /**
     * register
     *
     * @param context context
     */
    public static void register(Context context) {

        // Each call registers a new callback, so after two calls every availability event runs
        // notifyAvailable twice.
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // From API 24 the callback follows the system default network. Older releases use a
            // request built with the builder's default capabilities.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(new NetworkCallbackImpl());
            } else {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),
                    new NetworkCallbackImpl());
            }
        }
    }

    /**
     * removeListener
     *
     * @param listener NetworkListener
     */
    public static void removeListener(NetworkListener listener) {
        if (!listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * addListener
     *
     * @param listener NetworkListener
     */
    public static void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    public interface NetworkListener {
        /**
         * Called when a network becomes available.
         */
        void onAvailable2();
    }

    public static class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            Logger2.info(TAG, "onAvailable");
            notifyAvailable();
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            Logger2.info(TAG, "onCapabilitiesChanged");
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            Logger2.info(TAG, "onLost");
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Logger2.info(TAG, "onUnavailable");
        }
    }
}
