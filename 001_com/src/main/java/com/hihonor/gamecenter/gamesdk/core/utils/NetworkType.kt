/*
 * Reports the active network as an int code or a short label. getNetworkTypeFromSystem asks
 * ConnectivityManager for the active connection. It returns the private marker NETWORK_TYPE_WIFI
 * for Wi-Fi, the TelephonyManager network type for mobile data, or NOT_AVAILABLE otherwise.
 * transferToInt and transferToString then map that raw value to the GPRS_* codes or to labels. The
 * two public getters share this path and return 0 or an empty string as soon as the raw value is
 * NOT_AVAILABLE.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

object NetworkType {
    private const val NOT_AVAILABLE = 0

    private const val GPRS_2G = 1 // "2G"
    private const val GPRS_3G = 2 // "3G"
    private const val WIFI = 3  // "WIFI"
    /**
     * The int codes do not rank speed: WIFI is 3, between 3G and 4G, so comparing them by size
     * does not order networks.
     */
    private const val GPRS_4G = 4 // "4G"
    private const val GPRS_5G = 5 // "5G"
    /**
     * 表示当前为WIFI连接的内部标记值
     */
    private const val NETWORK_TYPE_WIFI = -101

    @SuppressLint("MissingPermission")
    private fun getNetworkTypeFromSystem(context: Context): Int {
        var networkType = NOT_AVAILABLE
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = connectivityManager.activeNetworkInfo
            // No active network, or one that is not available or not connected, returns
            // NOT_AVAILABLE at once.
            if (ni == null || !ni.isAvailable || !ni.isConnected) {
                return networkType
            }
            // Connection types other than Wi-Fi and mobile, such as Ethernet, leave the value at
            // NOT_AVAILABLE, so both getters report nothing for them.
            when (ni.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    networkType = NETWORK_TYPE_WIFI
                }
                ConnectivityManager.TYPE_MOBILE -> {
                    // Any Throwable from TelephonyManager is only logged and leaves NOT_AVAILABLE.
                    // TelephonyManager.NETWORK_TYPE_UNKNOWN is also 0, so a mobile link of unknown
                    // type is reported the same way as no network.
                    try {
                        val telephonyManager =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        networkType = telephonyManager.networkType
                    } catch (e: Throwable) {
                        CoreLog.e("getNetworkType Throwable :" + e.message)
                    }
                }
            }
        } catch (e: Exception) {
            CoreLog.e("getNetworkType Exception :" + e.message)
        }
        return networkType
    }

    private fun transferToInt(networkType: Int): Int {
        return when (networkType) {
            NETWORK_TYPE_WIFI -> {
                WIFI
            }
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> {
                GPRS_2G
            }
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                GPRS_3G
            }
            TelephonyManager.NETWORK_TYPE_LTE -> {
                GPRS_4G
            }
            // Example: an IWLAN link yields 0 here and "" in transferToString, the same values the
            // getters give when there is no network at all.
            TelephonyManager.NETWORK_TYPE_IWLAN -> {
                NOT_AVAILABLE
            }
            else -> {
                // Every other code not listed above, including any later mobile type, maps to GPRS_5G.
                GPRS_5G
            }
        }
    }

    private fun transferToString(networkType: Int): String {
        return when (networkType) {
            NETWORK_TYPE_WIFI -> {
                "WIFI"
            }
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> {
                "2G"
            }
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                "3G"
            }
            TelephonyManager.NETWORK_TYPE_LTE -> {
                "4G"
            }
            TelephonyManager.NETWORK_TYPE_IWLAN -> {
                ""
            }
            else -> {
                "5G"
            }
        }
    }

    /**
     * 获取网络类型字符串
     *
     * @param context 上下文
     *
     * @return 网络类型
     */
    fun getNetworkStringType(context: Context): String {
        val networkType = getNetworkTypeFromSystem(context)
        // This short-circuit is needed because 0 is not one of the listed telephony constants, so
        // without it the else branch of transferToString would report "5G".
        if (NOT_AVAILABLE == networkType) return ""
        return transferToString(networkType)
    }

    /**
     * 获取网络类型int
     *
     * @param context 上下文
     *
     * @return 网络类型
     */
    fun getNetworkType(context: Context): Int {
        val networkType = getNetworkTypeFromSystem(context)
        // Likewise, without this check a raw 0 would fall through to the else branch of
        // transferToInt and become GPRS_5G.
        if (NOT_AVAILABLE == networkType) return NOT_AVAILABLE
        return transferToInt(networkType)
    }
}
