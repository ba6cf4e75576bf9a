/*
 * Tracks default-network availability and passes changes on to registered listeners.
 * registerNetworkListener, on API 24 and up, registers a NetworkCallbackImpl with the
 * ConnectivityManager. Each onAvailable or onLost then hands the callback's previous and new state
 * to every listener before storing the new state. Listeners sit in a lazily created
 * CopyOnWriteArrayList shared by the object, so adds and removes are synchronized while
 * notification iterates a snapshot without locking.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.hihonor.cloud.common.log.LogX
import java.util.concurrent.CopyOnWriteArrayList

/**
 * description: 网络变化监听类
 */
public object NetworkChangeMonitor {
    private val tag: String = javaClass.simpleName

    interface NetworkChangeListener {
        fun onNetworkChanged(preNetState: NetworkState, curNetState: NetworkState)
    }

    /**
     * Null until the first add or remove; while it is null, notifyListeners notifies no one.
     */
    private var listeners: MutableList<NetworkChangeListener>? = null

    /**
     * 网络变化回调监听
     */
    @Synchronized
    public fun addListener(listener: NetworkChangeListener?) {
        listener ?: return
        if (listeners == null) {
            listeners = CopyOnWriteArrayList()
        }
        // The contains check keeps each listener registered at most once, so a duplicate add is
        // ignored.
        if (!listeners!!.contains(listener)) {
            listeners!!.add(listener)
            LogX.logInfo(tag, "addNetworkChangeListener $listener")
        }
    }

    @Synchronized
    public fun removeListener(listener: NetworkChangeListener?) {
        listener ?: return
        if (listeners == null) {
            listeners = CopyOnWriteArrayList()
        }
        if (listeners!!.contains(listener)) {
            listeners!!.remove(listener)
            LogX.logInfo(tag, "removeNetworkChangeListener $listener")
        }
    }

    private fun notifyListeners(preState: NetworkState, currentState: NetworkState) {
        listeners?.forEach {
            it.onNetworkChanged(preState, currentState)
        }
    }


    /**
     * 监听手机网络变化
     */
    fun registerNetworkListener(application: Context) {
        // Below API 24 nothing is registered, so listeners never hear of any change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogX.logInfo(tag, "registerNetworkListener start")
            val connectivityManager = application.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(NetworkCallbackImpl())
        }
    }

    class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {
        /**
         * Starts at Initial, so the first callback reports Initial as the previous state, e.g.
         * Initial to Available.
         */
        private var state: NetworkState = NetworkState.Initial

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val currentState = NetworkState.Available
            LogX.logInfo(LogTagUtils.getTag(this), "onAvailable mListenerList=$listeners")
            notifyListeners(state, currentState)
            state = currentState
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            LogX.logInfo(LogTagUtils.getTag(this), "onLost mListenerList=$listeners")

            val currentState = NetworkState.Lost
            notifyListeners(state, currentState)
            state = currentState
        }
    }

}
