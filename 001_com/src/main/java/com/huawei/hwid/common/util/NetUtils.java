/*
 * Reports the device's connectivity through ConnectivityManager, TelephonyManager and WifiManager,
 * turning platform state into strings or the int constants below. getNetType and getNetworkState
 * share one decision path: the active network must exist and be available, a connected or
 * connecting Wi-Fi network wins, and otherwise the cellular radio type is bucketed into 2G, 3G or
 * 4G. The two lookup helpers return null instead of throwing. The detail and
 * background-restriction queries return an exception's class name as their result instead of
 * failing.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

public class NetUtils {

    /**
     * network not link
     */
    public static final int NETWORK_NONE = 0;

    /**
     * wifi network
     */
    public static final int NETWORK_WIFI = 1;

    /**
     * 2G
     */
    public static final int NETWORK_2G = 2;

    /**
     * 3G
     */
    public static final int NETWORK_3G = 3;

    /**
     * 4G
     */
    public static final int NETWORK_4G = 4;

    /**
     * mobile
     */
    public static final int NETWORK_MOBILE = 5;

    public static final String TAG = "NetUtils";

    /**
     * Used by getWifiSSID to strip the double quotes that can surround a reported SSID.
     */
    public static final String QUOTE = "\"";

    /**
     * obtain current active network information
     *
     * @param context context
     * @return local active network information
     */
    public static NetworkInfo getActiveNetWorkInfo(Context context) {
        // A null context, a missing manager and a failing call all yield null; callers treat null
        // as "no network".
        if (context == null) {
            return null;
        }

        ConnectivityManager cnnm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cnnm == null) {
            return null;
        }
        try {
            return cnnm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns "WIFI", "2G", "3G", "4G" or "NONE"; callers compare against these literal strings.
     */
    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetWorkInfo(context);
        // Wi-Fi is checked first. A Wi-Fi network in CONNECTED or CONNECTING state wins over the
        // cellular type, even when the active network reported above is a different one.
        if ((info != null) && (info.isAvailable())) {
            NetworkInfo wifiNetwork = getWifiNetInfo(context);
            if (wifiNetwork != null) {
                State state = wifiNetwork.getState();
                if ((null != state) && ((state == State.CONNECTED) || (state == State.CONNECTING))) {
                    return "WIFI";
                }
            }
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any radio type not listed here, including unknown ones, falls to "NONE" even though
            // a network is available.
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    return "NONE";
            }
        } else {
            return "NONE";
        }
    }

    /**
     * Same path as getNetType but returns the int constants. The fallback differs: an unlisted
     * cellular type yields NETWORK_MOBILE rather than "none", so isMobileConnected still reports
     * true for it.
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = getActiveNetWorkInfo(context);
        if ((info != null) && (info.isAvailable())) {
            NetworkInfo wifiNetwork = getWifiNetInfo(context);
            if (wifiNetwork != null) {
                State state = wifiNetwork.getState();
                if ((null != state) && ((state == State.CONNECTED) || (state == State.CONNECTING))) {
                    return NETWORK_WIFI;
                }
            }
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                default:
                    return NETWORK_MOBILE;
            }
        } else {
            return NETWORK_NONE;
        }
    }

    /**
     * get current network status
     *
     * @param context context
     * @return DetailedState
     */
    public static String getNetworkStateDetail(Context context) {
        // Throwable is caught, so this method returns a string in every case.
        try {
            if (context == null) {
                LogX.i(TAG, "null context", true);
                return "NONE";
            }

            NetworkInfo networkInfo = getActiveNetWorkInfo(context);
            if (networkInfo == null) {
                LogX.i(TAG, "none networkinfo", true);
                return "NONE";
            }
            // The name of the DetailedState enum constant, for example "CONNECTED" or
            // "DISCONNECTED".
            return String.valueOf(networkInfo.getDetailedState());
        } catch (Throwable exception) {
            LogX.e(TAG, "Exception:" + exception.getClass().getSimpleName(), true);
            return exception.getClass().getSimpleName();
        }
    }

    /**
     * Returns the SIM operator name as the platform reports it, unlike
     * OperatorUtil.getSimOperatorName, which removes spaces.
     */
    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperatorName();
    }

    /**
     * obtain the status of the background data flow toggle switch
     *
     * @param context context
     */
    public static String getRestrictBackgroundStatus(Context context) {
        if (context == null) {
            LogX.i(TAG, "null context", true);
            return "NONE";
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                LogX.i(TAG, "none ConnectivityManager", true);
                return "NONE";
            }
            // getRestrictBackgroundStatus exists only from API level 24 (N); older releases get
            // "UNSUPPORT_API".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int networkStatus =
                        connectivityManager.getRestrictBackgroundStatus();
                LogX.i(TAG, "network policy status:" + networkStatus, true);
                // The values 1, 2 and 3 match the platform's RESTRICT_BACKGROUND_STATUS constants.
                // Any other value is returned as its decimal text.
                switch (networkStatus) {
                    case 1:
                        return "RESTRICT_BACKGROUND_STATUS_DISABLED";  //Background data restriction is off
                    case 2:
                        return "RESTRICT_BACKGROUND_STATUS_WHITELISTED"; //Background data restriction is on, but this app is on the allowlist
                    case 3:
                        return "RESTRICT_BACKGROUND_STATUS_ENABLED";   //Background data restriction is on
                    default:
                        return String.valueOf(networkStatus);
                }
            } else {
                LogX.i(TAG, "this android version do not support this api", true);
                return "UNSUPPORT_API";
            }

        } catch (Throwable exception) {
            LogX.e(TAG, "Exception:" + exception.getClass().getSimpleName(), true);
            return exception.getClass().getSimpleName();
        }
    }

    /**
     * obtain wifi network information
     *
     * @param context context
     * @return wifi network information
     */
    public static NetworkInfo getWifiNetInfo(Context context) {
        // Returns Wi-Fi information whether or not Wi-Fi is the active network; callers check its
        // state themselves.
        if (context == null) {
            return null;
        }

        ConnectivityManager cnnm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cnnm == null) {
            return null;
        }
        try {
            return cnnm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * get wifi ssid
     *
     * @param siteID site id
     * @param context context
     * @return ssid
     */
    public static String getWifiSSID(int siteID, Context context) {
        // Only site ids that PropertyUtils classes as Chinese read the SSID; all other sites get
        // an empty string.
        if (PropertyUtils.isChineseSite(siteID)) {
            return getWifiSSID(context);
        }
        LogX.i(TAG, "not chinese site id", true);
        return "";
    }

    /**
     * Query to see if the data network is connected
     *
     * @param context context
     * @return whether a mobile data network is connected
     */
    public static synchronized boolean isMobileConnected(Context context) {
        int netState = getNetworkState(context);
        // True for the 2G, 3G, 4G and generic mobile results. False for no network and for Wi-Fi,
        // including Wi-Fi that is still connecting.
        return (netState != NETWORK_NONE) && (NETWORK_WIFI != netState);
    }

    /**
     * determine whether the network is available
     *
     * @param context context
     * @return network status
     */
    public static boolean isNetConnected(Context context) {
        NetworkInfo netInfo = getActiveNetWorkInfo(context);
        // Requires both isConnected() and the CONNECTED state on the active network; a connecting
        // network counts as not connected.
        if ((null != netInfo) && (netInfo.isConnected())
                && (netInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        }
        return false;
    }

    /**
     * Query to see if wifi is connected
     *
     * @param context context
     * @return whether wifi or ethernet is connected
     */
    public static synchronized boolean isWifiConnected(Context context) {
        NetworkInfo netInfo = getActiveNetWorkInfo(context);
        if (netInfo != null) {
            int type = netInfo.getType();
            // Ethernet counts as Wi-Fi here. Any other active network type returns false.
            if ((type == ConnectivityManager.TYPE_WIFI) || (type == ConnectivityManager.TYPE_ETHERNET)) {
                return netInfo.isConnected();
            }
        }
        return false;
    }

    public static String getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ssid = "";
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
            }
        }

        // Strips one leading and one trailing quote: "\"HomeNet\"" becomes "HomeNet". A null SSID
        // passes through as null, and a lone quote becomes an empty string.
        if ((!TextUtils.isEmpty(ssid)) && (ssid.startsWith(QUOTE)) && (ssid.endsWith(QUOTE))) {
            ssid = ssid.replaceFirst(QUOTE, "");
            if ((!TextUtils.isEmpty(ssid)) && (ssid.endsWith(QUOTE))) {
                ssid = ssid.substring(0, ssid.lastIndexOf(QUOTE));
            }
        }
        return ssid;
    }
}
