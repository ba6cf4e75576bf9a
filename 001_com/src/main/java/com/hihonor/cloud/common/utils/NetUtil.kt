/*
 * Reports the device's connectivity as a NetworkType label and answers whether a network is
 * available, connected over Wi-Fi or validated. System services are taken from
 * WalletContext.context, lazily and once for the cached fields. isNetworkAvailable and
 * hasActiveNetworkCapability instead look up ConnectivityManager on every call. getNetworkType
 * asks isWifiConnected first, then maps the active network's subtype, read through networkClass,
 * onto a generation label.
 */
package com.hihonor.cloud.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.ixdario.fido.asmapi.WalletContext

object NetUtil {

    private val telephonyManager: TelephonyManager by lazy {
        WalletContext.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private val wifiManager: WifiManager by lazy {
        WalletContext.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val connectivityManager: ConnectivityManager by lazy {
        WalletContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // Subtype (TelephonyManager network type) of the active network, read afresh on every access
    private val networkClass: Int? get() {
        // Yields null unless the active network is both available and connected, so an absent or
        // still-connecting network counts as having no subtype.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return if (activeNetwork != null &&
            activeNetwork.isAvailable &&
            activeNetwork.isConnected
        ) activeNetwork.subtype else null
    }

    @SuppressLint("MissingPermission")
    @NetworkType
    fun getNetworkType(): String {
        // Wi-Fi is checked first, so it takes precedence over the type read through networkClass.
        if (isWifiConnected()) {
            return NetworkType.WIFI
        }
        // networkClass is a getter, so this check and the when below each query
        // ConnectivityManager again.
        if (networkClass != null) {
            // Example: subtype NETWORK_TYPE_LTE gives "4g". A subtype not listed, such as
            // NETWORK_TYPE_UNKNOWN (0), is returned as its number text "0" rather than as
            // NetworkType.UNKNOWN.
            return when (networkClass) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE,
                -> NetworkType.DATA2G
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                -> NetworkType.DATA3G
                TelephonyManager.NETWORK_TYPE_LTE,
                -> NetworkType.DATA4G
                TelephonyManager.NETWORK_TYPE_NR,
                -> NetworkType.DATA5G
                else -> {
                    "${networkClass}"
                }
            }
        }
        // Reached only when there is neither a Wi-Fi connection nor a connected active network.
        return NetworkType.UNKNOWN
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            WalletContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Checks availability only, not connection, so this can be true while isWifiConnected and
        // getNetworkType still see nothing connected.
        return networkInfo != null && networkInfo.isAvailable
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    fun hasActiveNetworkCapability(): Boolean {
        val connectivityManager =
            WalletContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network and missing capabilities both count as no usable network.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // NET_CAPABILITY_VALIDATED is set only after the system has confirmed internet access on
        // the network, so a connected network without working internet gives false.
        return if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            true
        } else false
    }

    fun isWifiConnected(): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        // Only an active network of type TYPE_WIFI counts; a Wi-Fi link that is not the active
        // network gives false.
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }
}
