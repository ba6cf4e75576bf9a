/*
 * Reads the device's network state and spreads connectivity changes to listeners. The static
 * helpers get the active NetworkInfo, check for ethernet, Wi-Fi SSID and internet capability, and
 * sort the connection into a NetworkType. One NetworkChangedReceiver is shared through the static
 * instance field and is created lazily by ensureInstance. The first addListener registers it on
 * the application context. removeListener unregisters it and clears the instance once no live
 * listener is left. Each connectivity broadcast is handled one second later: getNetworkType is
 * called again, and then every listener that is still reachable gets onNetworkLost or
 * onNetworkChanged.
 */
package com.hihonor.hm.h5.container.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixdario.fido.asmapi.JsLogger;
import com.ixdario.fido.asmapi.ThreadHelper;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetworkUtils {
    /**
     * Shared receiver slot. It is null until ensureInstance fills it, and it is set back to null
     * when the last live listener is removed.
     */
    public static NetworkChangedReceiver instance;

    public static NetworkChangedReceiver getInstance() {
        return instance;
    }

    /**
     * Returns its argument, so ensureInstance can store and read the value in one step.
     */
    public static NetworkChangedReceiver setInstance(NetworkChangedReceiver instance) {
        NetworkUtils.instance = instance;
        return instance;
    }

    /**
     * Returns null for a null context, a missing ConnectivityManager, or any exception (the
     * exception is logged).
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context != null) {
            try {
                Context appContext = context.getApplicationContext();
                ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return null;
                }
                return cm.getActiveNetworkInfo();
            } catch (Exception e) {
                JsLogger.error("NetworkUtils", "getActiveNetworkInfo error", e);
            }

        }
        return null;
    }

    /**
     * Get SSId of Wifi.
     *
     * @param context context
     * @return ssId
     */
    public static String getWifiSsid(Context context) {
        // Returns "" when the WifiManager is missing or Wi-Fi is off. Quotes are stripped only
        // below Android Q; from Q on, the SSID is returned as the platform gives it. The context
        // must not be null.
        String ssid = "";
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null && manager.isWifiEnabled()) {
            WifiInfo info = manager.getConnectionInfo();
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ssid = info.getSSID();
            } else {
                ssid = stripQuotes(info.getSSID());
            }
        }
        return ssid;
    }
    public static String stripQuotes(String string) {
        // For example, "\"Lab\"" becomes "Lab", while Lab without quotes is returned unchanged.
        if (string.startsWith("\"") && string.endsWith("\"")) {
            return string.substring(1, string.length() - 1);
        } else {
            return string;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            JsLogger.warn("NetworkUtils", "isNetWorkConnected:context is null");
            return false;
        } else {// 通过ConnectivityManager获取当前网络能力,判断是否已经连接
            try {
                Context appClientContext = context.getApplicationContext();
                ConnectivityManager connectivityManager = (ConnectivityManager) appClientContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) {
                    JsLogger.warn("NetworkUtils", "isNetWorkConnected:ConnectivityManager is null");
                    return false;
                }
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                boolean result= ((null != capabilities) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                JsLogger.info("NetworkUtils", "isNetWorkConnected result =" + result);
                return result;
            } catch (Exception e) {
                JsLogger.warn("NetworkUtils", "isNetWorkConnected error." + e);
                return false;
            }
        }
    }

    public static void openMagicWifiSettings(Context context) {
        // Only an Activity context is accepted, so the settings screen opens within the caller's
        // task. A failed launch is logged and ignored.
        if (!(context instanceof Activity)) {
            JsLogger.warn("NetworkUtils", "openMagicWifiSettings context is not Activity");
            return;
        }
        final Intent intent = new Intent();
        intent.setAction("android.settings.WIRELESS_SETTINGS");
        intent.setPackage("com.android.settings");
        intent.putExtra("use_magic_ui", true);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            JsLogger.error("NetworkUtils", "startActivity: setNet failed", e);
        }
    }


    /**
     * Creates the shared receiver if it does not exist yet, then adds the listener.
     */
    public static void registerNetworkListener(Context context, NetworkListener listener) {
        NetworkUtils.NetworkChangedReceiver.getInstance().addListener(context, listener);
    }

    /**
     * Goes through getInstance, so if no receiver exists an empty, unregistered one is created and
     * stored; removing from it changes nothing else.
     */
    public static void unregisterNetworkListener(Context context, NetworkUtils.NetworkListener listener) {
        NetworkUtils.NetworkChangedReceiver.getInstance().removeListener(context, listener);
    }


    public static enum NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO;

        NetworkType() {
        }

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static NetworkType[] getAllTypes() {
            return new NetworkType[]{NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO};
        }
    }

    public static NetworkType getNetworkType(Context context) {
        // Ethernet that is CONNECTED or CONNECTING is checked before the active network, so it
        // wins even when Wi-Fi or mobile data is active.
        if (NetworkUtils.isEthernet(context)) {
            return NetworkType.NETWORK_ETHERNET;
        }
        // Starting from NETWORK_NO means any active transport other than Wi-Fi or mobile (for
        // example a VPN or Bluetooth) is also reported as NETWORK_NO.
        NetworkType networkType = NetworkType.NETWORK_NO;
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkTypeValue = info.getSubtype();

                // Mobile subtypes that match no case and no known name end up as NETWORK_UNKNOWN.
                networkType = NetworkType.NETWORK_UNKNOWN;
                switch (networkTypeValue) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    // IWLAN (cellular calls carried over Wi-Fi) is counted as 4G, the same as LTE.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkType = NetworkType.NETWORK_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR: // 5G
                        networkType = NetworkType.NETWORK_5G;
                        break;
                    default:
                        // 其他类型按子类型名称判断
                        String subtype = info.getSubtypeName();
                        // Names are compared without regard to case, so a subtype reported as
                        // "wcdma" still maps to NETWORK_3G.
                        if (subtype.equalsIgnoreCase("TD-SCDMA") || subtype.equalsIgnoreCase("WCDMA")
                                || subtype.equalsIgnoreCase("CDMA2000")) {
                            networkType = NetworkType.NETWORK_3G;
                        } else {
                            networkType = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            }
        } else {
            networkType = NetworkType.NETWORK_NO;
        }
        return networkType;
    }

    public static boolean isEthernet(Context context) {
        if (context != null) {
            try {
                Context appClientContext = context.getApplicationContext();
                ConnectivityManager connectivityManager = (ConnectivityManager) appClientContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) {
                    return false;
                }
                NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
                if (ethernetInfo == null) {
                    return false;
                }
                // Ethernet counts as present while its state is still CONNECTING, not only when it
                // is CONNECTED.
                NetworkInfo.State state = ethernetInfo.getState();
                if (state == null) {
                    return false;
                }

                // 判断连接和连接中状态
                return state == NetworkInfo.State.CONNECTED
                        || state == NetworkInfo.State.CONNECTING;
            } catch (Exception e) {
                JsLogger.error("NetworkUtils", "isEthernet error", e);
            }

        }
        return false;
    }

    /**
     * Callback pair: onNetworkLost runs when the new type is NETWORK_NO, and onNetworkChanged runs
     * for every other type.
     */
    public static interface NetworkListener {
        public abstract void onNetworkChanged(NetworkUtils.NetworkType curType);

        void onNetworkLost();
    }

    public static final class NetworkChangedReceiver extends BroadcastReceiver {
        /**
         * Weak references keep the receiver from holding listeners in memory. The copy-on-write
         * set lets listeners be added or removed while notifyListeners iterates. WeakReference
         * compares by identity, so duplicates are kept out by findListenerRef rather than by the
         * set itself.
         */
        public final Set<WeakReference<NetworkListener>> listeners = new CopyOnWriteArraySet<>();
        /**
         * Last known type. It is captured at first registration and refreshed on each
         * notification.
         */
        public NetworkType networkType;
        /**
         * True from registerReceiver until unregisterReceiver. It stops double registration and
         * makes sure unregistering happens only once.
         */
        public boolean registered = false;

        public static NetworkUtils.NetworkChangedReceiver getInstance() {
            return NetworkUtils.NetworkChangedReceiver.ensureInstance();
        }

        public static NetworkUtils.NetworkChangedReceiver ensureInstance() {
            if (NetworkUtils.getInstance() == null) {
                NetworkUtils.setInstance(new NetworkUtils.NetworkChangedReceiver());
            }

            return NetworkUtils.getInstance();
        }

        /**
         * Listeners are notified on every broadcast, even when the type has not changed.
         * References whose target has been collected are skipped.
         */
        private void notifyListeners(Context context) {
            NetworkUtils.NetworkType newType = NetworkUtils.getNetworkType(context);
            if (networkType != newType) {
                networkType = newType;
            }

            JsLogger.info("NetworkChangedReceiver", "----------->Current network type is " + networkType);
            if (newType == NetworkUtils.NetworkType.NETWORK_NO) {
                for (WeakReference<NetworkListener> listenerRef : this.listeners) {
                    if (listenerRef != null) {
                        NetworkListener l = listenerRef.get();
                        if (l != null) {
                            l.onNetworkLost();
                        }
                    }
                }
            } else {
                for (WeakReference<NetworkListener> listenerRef : this.listeners) {
                    if (listenerRef != null) {
                        NetworkListener l = listenerRef.get();
                        if (l != null) {
                            l.onNetworkChanged(newType);
                        }
                    }
                }
            }
        }

        /**
         * Also returns true when the set still holds entries but all of their targets have been
         * collected.
         */
        public final boolean isListenerSetEmpty() {
            for (WeakReference<NetworkListener> listenerRef : this.listeners) {
                if ((listenerRef != null) && listenerRef.get() != null) {
                    return false;
                }
            }
            return true;
        }


        /**
         * Matches by identity (==), not equals, and returns the first reference that points to the
         * given listener, or null.
         */
        public final WeakReference<NetworkListener> findListenerRef(NetworkListener listener) {
            for (WeakReference<NetworkListener> listenerRef : this.listeners) {
                if ((listenerRef != null) && listenerRef.get() == listener) {
                    return listenerRef;
                }
            }
            return null;
        }


        public void addListener(Context context, NetworkUtils.NetworkListener listener) {
            WeakReference<NetworkListener> listenerRef = findListenerRef(listener);
            // The listener is added only when it is non-null and not already held, so adding the
            // same object twice stores one reference.
            if (listener != null && (listenerRef == null || listenerRef.get() != listener)) {
                this.listeners.add(new WeakReference<>(listener));
                if (!registered) {
                    // The current type is read before registering, so networkType is set before
                    // the first broadcast arrives.
                    this.networkType = NetworkUtils.getNetworkType(context);
                    IntentFilter localIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    // The application context is used so the registration does not depend on the
                    // caller's Activity lifecycle. removeListener unregisters through the
                    // application context as well.
                    context.getApplicationContext().registerReceiver(NetworkUtils.NetworkChangedReceiver.ensureInstance(), localIntentFilter);
                    this.registered = true;
                }
            }
        }

        public void removeListener(Context context, NetworkUtils.NetworkListener listener) {
            if (listener == null) {
                return;
            }
            WeakReference<NetworkListener> ref = findListenerRef(listener);
            // When the listener was never added, ref is null and the remove changes nothing.
            this.listeners.remove(ref);
            // Unregisters once nothing live remains. Clearing the shared instance means the next
            // getInstance starts a new receiver with an empty set, so stale references are dropped
            // along with it.
            if (this.listeners.size() == 0 || isListenerSetEmpty()) {
                if (registered) {
                    NetworkUtils.setInstance(null);
                    registered = false;
                    try {
                        context.getApplicationContext().unregisterReceiver(this);
                    } catch (Exception e) {
                        JsLogger.warn("NetworkUtils", e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Waits 1000 ms before reading the network type again, which gives the connection
                // state time to settle after the broadcast. The broadcast's context is captured
                // for that later query.
                ThreadHelper.runDelayed(() -> notifyListeners(context), 1000L);
            }
        }

    }

}
