/*
 * Reads battery, screen brightness, signal level, active network transport and the connected Wi-Fi
 * SSID from Android system services. Each method is static and stateless, so calls need no order.
 * Network and signal reads catch SecurityException and return their fallback when a permission is
 * refused.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * The device readings that DeviceInfoCollector adds to the network kit's report parameters. A
 * reading that the device does not give is -1 (network type "none").
 */
public final class DeviceInfoUtil {
    /**
     * Only static readers, so the class is never instantiated.
     */
    private DeviceInfoUtil() {
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Battery capacity as a percentage, for example 85; -1 only when the battery service
        // itself is absent.
        return manager == null ? -1 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static int getScreenBrightness(Context context) {
        // The raw system setting, not converted to a percentage; the -1 default comes back when
        // the setting is not stored.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    public static int getSignalStrength(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getSignalStrength exists only from Android 9 (P), so older devices
        // always report -1.
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return -1;
        }
        try {
            // getLevel gives the coarse bar level, not dBm; a null strength (no reading yet) maps
            // to -1.
            SignalStrength strength = manager.getSignalStrength();
            return strength == null ? -1 : strength.getLevel();
        } catch (SecurityException e) {
            return -1;
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "none";
        }
        try {
            // With no active network or an unknown one the capabilities come back null, which maps
            // to "none".
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (capabilities == null) {
                return "none";
            }
            // The checks run in a fixed order, so a network carrying both Wi-Fi and cellular
            // transports reports "wifi". Any transport not listed, such as Bluetooth, gives
            // "other".
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "mobile";
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ethernet";
            }
            return "other";
        } catch (SecurityException e) {
            return "none";
        }
    }

    /**
     * The connected Wi-Fi network's SSID from the active network's transport info (Android 12 and
     * later), for when WifiManager's connection info hides it; "" when it can't be read.
     */
    public static String getFallbackWifiSsid(Context context) {
        // NetworkCapabilities.getTransportInfo exists only from Android 12 (S).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return "";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        try {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            TransportInfo info = capabilities == null ? null : capabilities.getTransportInfo();
            if (info instanceof WifiInfo) {
                String ssid = ((WifiInfo) info).getSSID();
                // "<unknown ssid>" is the platform's placeholder when the SSID is hidden from the
                // app, so it is treated like no SSID.
                if (ssid != null && !"<unknown ssid>".equals(ssid)) {
                    return ssid;
                }
            }
        } catch (SecurityException e) {
            return "";
        }
        return "";
    }
}
