/*
 * Checks the active network through ConnectivityManager. A missing service, no active network or
 * missing capabilities each give false; otherwise the INTERNET capability decides.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider

/**
 * Whether the device has a network that reaches the internet.
 */
object NetworkUtil {
    fun isNetworkAvailable(): Boolean {
        val cm = AppContextProvider.sAppContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
