/*
 * Reports the current network as a short text label. getNetworkType first reads the active
 * network's capabilities and joins each matching transport name with underscores. If that finds
 * nothing, it falls back to the older NetworkInfo type. It returns "Offline" when no connected
 * type is found and "FAILURE" when the connectivity service is missing or a call throws.
 * getActiveNetworkInfo simply returns null when the service is unavailable.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 网络判断类
 *
 */
public final class NetworkUtil3 {

    @SuppressLint("MissingPermission")
    @Nullable
    public static NetworkInfo getActiveNetworkInfo(Context ctx) throws NullPointerException {
        // ctx is used without a check, so a null context throws the NullPointerException the
        // signature declares.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            return connectivityManager.getActiveNetworkInfo();
        }

        return null;
    }

    @SuppressLint("MissingPermission")
    public static String getNetworkType(@NonNull Context ctx) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // version gates the Wi-Fi Aware and LoWPAN checks below, whose transport constants
                // exist only from Android O and O MR1.
                int version = Build.VERSION.SDK_INT;
                // 使用Network获取网络信息
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = null;
                if (network != null) {
                    networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                }
                if (null != networkCapabilities) {
                    boolean isConnected = networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    // A network without the INTERNET capability counts as offline even if it has a
                    // transport.
                    if (!isConnected) {
                        return "Offline";
                    }

                    // 按传输类型收集网络类型
                    ArrayList<String> networkTypes = new ArrayList<>();
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        networkTypes.add("Mobile");
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        networkTypes.add("WiFi");
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                        networkTypes.add("Bluetooth");
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        networkTypes.add("Ethernet");
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        networkTypes.add("VPN");
                    }
                    // 此后是处理需要更高版本支持的网络类型，先判断当前手机的版本支持
                    if (version >= Build.VERSION_CODES.O) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                            networkTypes.add("WiFiAware");
                        }
                    }
                    if (version >= Build.VERSION_CODES.O_MR1) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                            networkTypes.add("LoWPAN");
                        }
                    }
                    if (networkTypes.size() > 0) {
                        String networkType = TextUtils.join("_", networkTypes);
                        return networkType;
                    }
                }
                // 未能识别时使用弃用接口获取网络类型
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return "Mobile";
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "WiFi";
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                        return "Bluetooth";
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return "Ethernet";
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                        return "VPN";
                    }
                }
                return "Offline";
            }
        } catch (Exception error) {
            // 获取失败时返回FAILURE
        }
        // Reached only when the connectivity service is null or any call above throws.
        return "FAILURE";
    }
}
