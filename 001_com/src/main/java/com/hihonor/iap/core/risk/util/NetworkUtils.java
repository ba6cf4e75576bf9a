/*
 * Works out what kind of network the device is on and tells registered listeners when connectivity
 * changes. getNetworkType checks ethernet first, then classifies the active network as Wi‑Fi, a
 * mobile generation, unknown or none. NetworkChangedReceiver reacts to a connectivity broadcast by
 * calling getNetworkType a second later, storing the result and notifying its weakly held
 * listeners. getWifiSsid and isNetworkConnected are independent helpers that read the connected
 * SSID and the active network's internet capability.
 */
package com.hihonor.iap.core.risk.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.ThreadHelper;
import com.ixdario.fido.asmapi.StringBuilderHelper;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

public final class NetworkUtils {
    /**
     * Returns "" when ACCESS_WIFI_STATE is not granted (the check compares against 0,
     * PERMISSION_GRANTED), when the manager is null or when Wi‑Fi is off; otherwise returns the
     * current connection's SSID with its enclosing quotes removed.
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager=(WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(ContextCompat.checkSelfPermission(context,"android.permission.ACCESS_WIFI_STATE") != 0){
            Log.i("ric", "no ACCESS_WIFI_STATE.");
            return "";
        }
        if(wifiManager!=null && wifiManager.isWifiEnabled()){
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(Build.VERSION.SDK_INT < 29){
                return stripQuotes(wifiInfo.getSSID());
            }
            return stripQuotes(wifiInfo.getSSID());
        }
        return "";
    }

    /**
     * Removes one pair of enclosing double quotes, so "\"Home\"" becomes "Home" while "Home" comes
     * back unchanged; the argument must be non-null.
     */
    public static String stripQuotes(String ssid) {
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Callbacks fired by NetworkChangedReceiver: onNetworkLost when the new type is NETWORK_NO,
     * and onNetworkAvailable for every other type.
     */
    public interface NetworkStateListener {
        void onNetworkAvailable();

        void onNetworkLost();
    }

    /**
     * Ethernet takes priority over the active network, so a device with both ethernet and Wi‑Fi
     * reports NETWORK_ETHERNET; a null context skips both lookups and yields NETWORK_NO.
     */
    public static NetworkType getNetworkType(Context context) {
        boolean isEthernetType = false;
        NetworkInfo netInfo = null;
        if (context != null) {
            try {
                ConnectivityManager connService = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ethernetInfo = connService != null ? connService.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) : null;
                if (ethernetInfo != null) {
                    NetworkInfo.State state = ethernetInfo.getState();
                    // A link that is still connecting already counts as ethernet.
                    if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                        isEthernetType = true;
                    }
                }
            } catch (Exception e) {
                Log.e("NetworkUtils", "isEthernet error", e);
            }
        }
        if (isEthernetType) {
            return NetworkType.NETWORK_ETHERNET;
        }

        if (context != null) {
            try {
                ConnectivityManager connService = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connService != null) {
                    netInfo = connService.getActiveNetworkInfo();
                }
            } catch (Exception e) {
                Log.e("NetworkUtils", "getActiveNetworkInfo error", e);
            }
        }
        // No active network info, including after a caught exception, or info that is not
        // available, is reported as NETWORK_NO.
        if (netInfo == null || !netInfo.isAvailable()) {
            return NetworkType.NETWORK_NO;
        } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        } else {
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtype codes are grouped by the generation each case returns, so subtype
                // 13 gives NETWORK_4G and 20 gives NETWORK_5G.
                switch (netInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return NetworkType.NETWORK_2G;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return NetworkType.NETWORK_3G;
                    case 13:
                    case 18:
                    case 19:
                        return NetworkType.NETWORK_4G;
                    case 20:
                        return NetworkType.NETWORK_5G;
                    default:
                        // Subtypes without a case fall back to matching the subtype name, ignoring
                        // case; for example "wcdma" gives NETWORK_3G, and any other name gives
                        // NETWORK_UNKNOWN.
                        String subTypeName = netInfo.getSubtypeName();
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            return NetworkType.NETWORK_3G;
                        }
                        return NetworkType.NETWORK_UNKNOWN;
                }
            } else {
                // Active networks that are neither Wi‑Fi nor mobile are reported as
                // NETWORK_UNKNOWN.
                return NetworkType.NETWORK_UNKNOWN;
            }
        }

    }

    /**
     * Returns true only when the active network's capabilities include NET_CAPABILITY_INTERNET; a
     * null manager, null capabilities or any exception gives false.
     */
    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                Log.e("NetworkUtils", "isNetWorkConnected:ConnectivityManager is null");
                return false;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                result = true;
            }
            Log.i("NetworkUtils", "isNetWorkConnected result =" + result);
            return result;
        } catch (Exception e) {
            Log.e("NetworkUtils", "isNetWorkConnected error." + e);
            return false;
        }
    }

    /**
     * Result of getNetworkType; NETWORK_NO means no available active network, while
     * NETWORK_UNKNOWN means one exists but could not be classified.
     */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO;
    }

    /**
     * Holds the last type seen in currentType and notifies listeners through weak references;
     * entries whose listener has been collected are skipped but stay in the set.
     */
    public static final class NetworkChangedReceiver extends BroadcastReceiver {
        public NetworkType currentType;
        public final HashSet<WeakReference<NetworkStateListener>> listeners = new HashSet<>();

        @Override
        public final void onReceive(final Context context, Intent intent) {
            // Other broadcast actions are ignored. Each matching broadcast schedules its own check
            // 1000 ms later, so a burst of broadcasts produces one notification round each.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {

                ThreadHelper.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyNetworkChanged(context);
                    }
                }, 1000);
            }
        }

        private void notifyNetworkChanged(Context context) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            // currentType always ends up equal to the newly read type; the comparison does not
            // decide whether listeners are notified.
            if (this.currentType != networkType) {
                this.currentType = networkType;
            }
            Log.i("NetworkChangedReceiver", StringBuilderHelper.create("----------->Current network type is ").append(this.currentType).toString());
            // Listeners are notified on every check, even when the type has not changed since the
            // last one.
            if (networkType == NetworkType.NETWORK_NO) {
                Iterator<WeakReference<NetworkStateListener>> it = this.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<NetworkStateListener> wr = it.next();
                    if (wr != null) {
                        NetworkStateListener listener = wr.get();
                        if (listener != null) {
                            listener.onNetworkLost();
                        }
                    }
                }
                return;
            }
            // Any type other than NETWORK_NO, including NETWORK_UNKNOWN, counts as available.
            Iterator<WeakReference<NetworkStateListener>> it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference<NetworkStateListener> wr = it.next();
                if (wr != null) {
                    NetworkStateListener listener = wr.get();
                    if (listener != null) {
                        listener.onNetworkAvailable();
                    }
                }
            }
        }
    }
}
