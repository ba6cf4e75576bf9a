/*
 * Keeps one private preferences file and reads, writes and removes typed values in it. Every call
 * goes through prefs(), which opens the file on first use, so calling init is optional and only
 * picks the context that opens it.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import android.content.SharedPreferences

/**
 * The wallet's key-value settings (agreements, switches, environment, cached flags), one
 * preferences file. It uses the context handed to [init], else the wallet's context.
 */
object PrefsStore {
    private const val FILE_NAME = "honor_wallet_sp"

    @Volatile
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Without init, the first call opens the file through WalletContext and caches it, so later
     * calls reuse that instance.
     */
    private fun prefs(): SharedPreferences =
        prefs ?: WalletContext.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).also { prefs = it }

    fun getString(key: String, defValue: String?): String? = prefs().getString(key, defValue)

    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs().getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = prefs().getInt(key, defValue)

    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    fun remove(key: String) = prefs().edit().remove(key).apply()
}
