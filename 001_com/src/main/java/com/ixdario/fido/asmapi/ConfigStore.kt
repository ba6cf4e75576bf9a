package com.ixdario.fido.asmapi

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The hos part's key-value store: one MMKV file per name, shared by the processes. MMKV is set up by
 * initAlmeZa / initHosContext before the first use, so the context only marks the caller's scope.
 */
object ConfigStore {

    private fun file(name: String): MMKV = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE)

    fun getString(context: Context, file: String, key: String, default: String?): String? =
        file(file).decodeString(key, default)

    fun getValue(context: Context, file: String, key: String, default: String?): String? =
        getString(context, file, key, default)

    fun get(context: Context, file: String, key: String, default: String?): String? =
        getString(context, file, key, default)

    fun putString(context: Context, file: String, key: String, value: String?) {
        file(file).encode(key, value)
    }

    fun getInt(context: Context, file: String, key: String, default: Int): Int =
        file(file).decodeInt(key, default)

    fun putInt(context: Context, file: String, key: String, value: Int) {
        file(file).encode(key, value)
    }

    fun getLong(context: Context, file: String, key: String, default: Long): Long =
        file(file).decodeLong(key, default)

    fun putLong(context: Context, file: String, key: String, value: Long) {
        file(file).encode(key, value)
    }

    /** Stores the value under its own type, so getInt / getLong / getString read it back. */
    fun put(context: Context, file: String, key: String, value: Any?) {
        val store = file(file)
        when (value) {
            null -> store.removeValueForKey(key)
            is Int -> store.encode(key, value)
            is Long -> store.encode(key, value)
            is Boolean -> store.encode(key, value)
            is Float -> store.encode(key, value)
            is Double -> store.encode(key, value)
            else -> store.encode(key, value.toString())
        }
    }

    fun putValue(context: Context, file: String, key: String, value: Any?) = put(context, file, key, value)

    fun save(context: Context, file: String, key: String, value: Any?) = put(context, file, key, value)

    fun contains(context: Context, file: String, key: String): Boolean = file(file).containsKey(key)

    fun remove(context: Context, file: String, key: String) {
        file(file).removeValueForKey(key)
    }
}
