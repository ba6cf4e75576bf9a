package com.hihonor.gamecenter.gamesdk.core.activity

import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.interfaces.ExitCallback
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds what a WebViewActivity launch hands to the page (exit callback, session, float dialog
 * listener) under the launch's key, since an Intent cannot carry them, and counts the open pages
 * per package. A null value registers nothing.
 */
class WebViewCallbackRegistry private constructor() {
    private val callbacks = ConcurrentHashMap<String, ExitCallback>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val floatDialogListeners = ConcurrentHashMap<String, OnFloatDialogListener>()
    private val activityCounts = ConcurrentHashMap<String, Int>()

    fun registerCallback(key: String, callback: ExitCallback?) {
        callback?.let { callbacks[key] = it }
    }

    fun findCallback(key: String): ExitCallback? = callbacks[key]

    fun unregisterCallback(key: String) {
        callbacks.remove(key)
    }

    fun registerSession(key: String, session: Session?) {
        session?.let { sessions[key] = it }
    }

    fun findSession(key: String): Session? = sessions[key]

    fun unregisterSession(key: String) {
        sessions.remove(key)
    }

    fun registerOnFloatDialogListener(key: String, listener: OnFloatDialogListener?) {
        listener?.let { floatDialogListeners[key] = it }
    }

    fun findOnFloatDialogListener(key: String): OnFloatDialogListener? = floatDialogListeners[key]

    fun unregisterOnFloatDialogListener(key: String) {
        floatDialogListeners.remove(key)
    }

    fun addActivityCount(packageName: String) {
        activityCounts.merge(packageName, 1, Int::plus)
    }

    /** Drops one open page of the package; the entry goes when none is left. */
    fun removeActivityCount(packageName: String) {
        activityCounts.computeIfPresent(packageName) { _, count -> if (count > 1) count - 1 else null }
    }

    fun findActivityCount(packageName: String): Int = activityCounts[packageName] ?: 0

    /** Whether the page closing now is the package's only open one. */
    fun isLastActivity(packageName: String): Boolean = findActivityCount(packageName) <= 1

    companion object {
        private val INSTANCE = WebViewCallbackRegistry()

        @JvmStatic
        fun getInstance(): WebViewCallbackRegistry = INSTANCE
    }
}
