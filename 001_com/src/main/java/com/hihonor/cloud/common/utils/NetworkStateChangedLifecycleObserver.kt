/*
 * Ties a DefaultNetworkCallback to a lifecycle owner. On ON_CREATE it gives the owner to the
 * callback and registers it as the default network callback. On ON_DESTROY it clears the owner,
 * unregisters the callback and removes itself from the lifecycle. Owners that are not both
 * LifecycleContextOwner and Context are ignored, and any exception is logged rather than thrown.
 */
package com.hihonor.cloud.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixdario.fido.asmapi.DefaultNetworkCallback
import com.ixdario.fido.asmapi.LifecycleContextOwner
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.WalletContext
import com.hihonor.cloud.common.log.LogX

/**
 * Network state changes Lifecycle
 */
class NetworkStateChangedLifecycleObserver : LifecycleEventObserver {

    companion object {

    }

    private lateinit var connectivityManager: ConnectivityManager

    /**
     * A single instance per observer matters because unregisterNetworkCallback must receive the
     * same object that was registered on create.
     */
    private val networkCallback by lazy(LazyThreadSafetyMode.NONE) {
        DefaultNetworkCallback()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source !is LifecycleContextOwner) {
            return
        }
        if (source !is Context) {
            return
        }
        try {
            // Fetched once, on the first event from a qualifying owner, and reused afterwards.
            if (!::connectivityManager.isInitialized) {
                connectivityManager = WalletContext.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    networkCallback.setOwner(source)

                    // registerDefaultNetworkCallback needs API 24, which is why this method
                    // carries RequiresApi(N).
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    networkCallback.setOwner(null)

                    connectivityManager.unregisterNetworkCallback(networkCallback)

                    // After this, the owner sends no further events to this observer.
                    source.lifecycle.removeObserver(this)
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            LogX.logError(msg = "onStateChanged ex = ${e.message}", tag = LogTagUtils.getTag(this))
        }
    }

}
