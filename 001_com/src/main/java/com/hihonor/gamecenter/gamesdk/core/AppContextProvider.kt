package com.hihonor.gamecenter.gamesdk.core

import android.content.Context

/**
 * Holds the application context that GameCore.init hands in, for the classes of this module.
 */
object AppContextProvider {

    @get:JvmName("getSAppContext\$core_ipc_prodRelease")
    lateinit var sAppContext: Context

    var appContext: Context
        get() = sAppContext
        set(value) {
            sAppContext = value
        }
}
