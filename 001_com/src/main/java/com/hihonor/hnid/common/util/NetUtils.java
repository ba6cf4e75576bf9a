/*
 * Classifies the device's current connection and reports connectivity details as strings or int
 * codes, along with the Wi-Fi SSID. getNetType and getNetworkState share one decision path. If no
 * active network is available, the result is none. Otherwise a Wi-Fi network that is connected or
 * connecting wins, and failing that the telephony network type is bucketed into 2G, 3G or 4G. The
 * SSID is never read directly: getWifiSSID registers the static networkCallback, which fills the
 * shared static mWifiSSID from Wi-Fi capability updates and clears it when that network is lost,
 * so the SSID only becomes available after the callback has run.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.log.LogX;

public class NetUtils {

    /**
     * Codes returned by getNetworkState; NETWORK_MOBILE stands for a mobile connection whose
     * telephony type falls in none of the 2G, 3G or 4G buckets.
     */
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_MOBILE = 5;
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    private static final String TAG = "NetUtils";
    public static final String QUOTE = "\"";

    /**
     * Written only by networkCallback. While it is non-empty, getWifiSSID returns it without
     * querying again.
     */
    private static String mWifiSSID = "";
    /**
     * Set once getWifiSSID has registered networkCallback, so later calls unregister it before
     * registering again, since the same callback object cannot be registered twice.
     */
    private static Boolean mHasRegisterNetworkCallback = false;
    /**
     * The network whose SSID is held in mWifiSSID; the cache is cleared when it is lost.
     */
    private static Network mWifiNetwork = null;

    /**
     * Returns null instead of throwing when the context or connectivity service is missing or the
     * query fails, so every caller treats null as no network.
     */
    private static NetworkInfo getActiveNetWorkInfo(Context context) {
        if (context == null) {
            return null;
        }

        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return null;
        }

        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = connectivity.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        return activeNetworkInfo;
    }

    /**
     * Looks up the Wi-Fi network info by type, which can exist even when Wi-Fi is not the active
     * network; any failure gives null.
     */
    private static NetworkInfo getWifiNetInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return null;
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
        }
        return networkInfo;
    }

    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetWorkInfo(context);
        if (info == null || !info.isAvailable()) {
            return "NONE";
        }

        // Wi-Fi is checked only after an available active network is known to exist, and
        // CONNECTING also counts, so Wi-Fi that is still coming up is reported as WIFI.
        NetworkInfo netWorkInfo = getWifiNetInfo(context);
        if (netWorkInfo != null) {
            final NetworkInfo.State state = netWorkInfo.getState();
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return "WIFI";
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Stays 0 when the telephony lookup throws, including when the TelephonyManager is null; 0
        // falls to the default branch and gives NONE.
        int subType = 0;
        try {
            subType = telephonyManager.getNetworkType();
        } catch (Exception e) {
        }

        // Any type not listed here also gives NONE, unlike getNetworkState, which gives
        // NETWORK_MOBILE in that case.
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            default:
                return "NONE";
        }
    }

    /**
     * Returns the name of the active network's detailed state, for example CONNECTED; any
     * Throwable yields the exception's simple class name instead of propagating.
     */
    public static String getNetworkStateDetail(Context context) {
        try {
            if (context == null) {
                LogX.i(TAG, "null context", true);
                return "NONE";
            }

            NetworkInfo info = getActiveNetWorkInfo(context);
            if (info == null) {
                LogX.i(TAG, "none networkinfo", true);
                return "NONE";
            }

            return String.valueOf(info.getDetailedState());

        } catch (Throwable e) {
            LogX.e(TAG, "Exception:" + e.getClass().getSimpleName(), true);
            return e.getClass().getSimpleName();
        }
    }

    public static String getRestrictBackgroundStatus(Context context) {
        if (context == null) {
            LogX.i(TAG, "null context", true);
            return "NONE";
        }

        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                LogX.i(TAG, "none ConnectivityManager", true);
                return "NONE";
            }

            // getRestrictBackgroundStatus exists only from API 24 (N), so older releases get the
            // fixed UNSUPPORT_API string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int restrictBackgroundStatus = connectivityManager.getRestrictBackgroundStatus();
                LogX.i(TAG, "network policy status:" + restrictBackgroundStatus, true);
                switch (restrictBackgroundStatus) {
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                        return "RESTRICT_BACKGROUND_STATUS_ENABLED";

                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                        return "RESTRICT_BACKGROUND_STATUS_DISABLED";

                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                        return "RESTRICT_BACKGROUND_STATUS_WHITELISTED";

                    default:
                        // A status outside the three known constants is returned as its decimal
                        // number.
                        return String.valueOf(restrictBackgroundStatus);
                }
            } else {
                LogX.i(TAG, "this android version do not support this api", true);
                return "UNSUPPORT_API";
            }
        } catch (Throwable e) {
            LogX.e(TAG, "Exception:" + e.getClass().getSimpleName(), true);
            return e.getClass().getSimpleName();
        }
    }

    /**
     * Follows the same decision order as getNetType but returns NETWORK_* codes; a throwing
     * telephony lookup gives NETWORK_MOBILE, because an available non-Wi-Fi network is already
     * known to exist by then.
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = getActiveNetWorkInfo(context);
        if (info == null || !info.isAvailable()) {
            return NETWORK_NONE;
        }

        NetworkInfo netWorkInfo = getWifiNetInfo(context);
        if (netWorkInfo != null) {
            final NetworkInfo.State state = netWorkInfo.getState();
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return NETWORK_WIFI;
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int subType;
        try {
            subType = telephonyManager.getNetworkType();
        } catch (Exception e) {
            return NETWORK_MOBILE;
        }
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * Has no null checks, so a null context or a missing telephony service throws.
     */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperatorName = tm.getSimOperatorName();
        return simOperatorName;
    }

    /**
     * Only sites that PropertyUtils accepts as Chinese get an SSID; other sites get an empty
     * string without touching the network callback.
     */
    public static String getWifiSSID(int siteId, Context context) {
        if (!PropertyUtils.isChineseSite(siteId)) {
            LogX.i(TAG, "not chinese site id", true);
            return "";
        }
        return getWifiSSID(context);
    }

    public static synchronized boolean isMobileConnected(Context context) {
        int networkState = getNetworkState(context);
        // True for NETWORK_2G, NETWORK_3G, NETWORK_4G and NETWORK_MOBILE, that is, any available
        // connection that is not Wi-Fi.
        if (networkState == NETWORK_NONE || NETWORK_WIFI == networkState) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isNetConnected(final Context context) {
        final NetworkInfo activeNetWorkInfo = getActiveNetWorkInfo(context);
        // Requires both isConnected and the CONNECTED state; a null info, for example from a null
        // context, gives false.
        return activeNetWorkInfo != null && activeNetWorkInfo.isConnected()
                && activeNetWorkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    public static synchronized boolean isWifiConnected(Context context) {
        NetworkInfo networkinfo = getActiveNetWorkInfo(context);
        if (networkinfo == null) {
            return false;
        } else {
            // True only when the active network's type is 1 or 9 and that network is connected.
            int i = networkinfo.getType();
            return (i == 1 || i == 9) && networkinfo.isConnected();
        }
    }

    /**
     * One instance is shared by all callers; system callbacks arrive asynchronously and keep
     * mWifiSSID and mWifiNetwork up to date.
     */
    static ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            int sdkVersion = Build.VERSION.SDK_INT;

            // TransportInfo exists only from API 29 (Q), so on earlier releases the cache is never
            // filled.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                TransportInfo transportInfo = networkCapabilities.getTransportInfo();
                if (transportInfo != null && transportInfo instanceof WifiInfo) {
                    if (transportInfo != null) {
                        WifiInfo wifiInfo = (WifiInfo)transportInfo;
                        if (wifiInfo != null) {
                            // Each Wi-Fi capability update overwrites both fields, so the most
                            // recently reported Wi-Fi network wins.
                            mWifiNetwork = network;
                            mWifiSSID = wifiInfo.getSSID();
                        }
                    }
                }
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            // Losing any other network leaves the cached SSID intact.
            if (network.equals(mWifiNetwork)) {
                mWifiNetwork = null;
                mWifiSSID = "";
            }
        }
    };

    /**
     * Returns the cached SSID when one exists; otherwise it registers networkCallback and reads
     * the cache. Callbacks arrive asynchronously, so a call that has to register can return "".
     * The cache is cleared when the Wi-Fi network it came from is lost.
     */
    public static String getWifiSSID(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        String wifiSSID = "";
        if (!TextUtils.isEmpty(mWifiSSID)) {
            wifiSSID = mWifiSSID;
        } else {
            try {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                NetworkRequest request = builder.build();
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Unregisters first because registering a callback that is already registered
                // throws.
                if (mHasRegisterNetworkCallback) {
                    connMgr.unregisterNetworkCallback(networkCallback);
                }
                mHasRegisterNetworkCallback = true;
                connMgr.registerNetworkCallback(request, networkCallback);
                // Before Q the callback never writes the cache, so the result stays empty; from Q
                // on this reads whatever the callback has stored so far, which can still be empty.
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    wifiSSID = mWifiSSID;
                }
            } catch (Exception e) {
                LogX.i(TAG, "error:" + e.getMessage().toString(), true);
            }
        }

        // Strips one pair of surrounding double quotes. For example, Home wrapped in quotes loses
        // the leading quote through replaceFirst and the trailing one through substring, leaving
        // Home. A value that is a single quote character becomes empty after the first step and is
        // returned as an empty string.
        if (!TextUtils.isEmpty(wifiSSID) && wifiSSID.startsWith(QUOTE) && wifiSSID.endsWith(QUOTE)) {
            wifiSSID = wifiSSID.replaceFirst(QUOTE, "");
            if (!TextUtils.isEmpty(wifiSSID) && wifiSSID.endsWith(QUOTE)) {
                wifiSSID = wifiSSID.substring(0, wifiSSID.lastIndexOf(QUOTE));
            }
        }

        LogX.d(TAG, "getWifiSSID wifiSSID:" + wifiSSID, true);
        return wifiSSID;
    }
}
