package com.ixdario.fido.asmapi

import almeza.HosLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The hos part's JSON helper over the shared Moshi of JsonConfig (with its null-string and Uri adapters).
 * Parsing never throws: blank input or malformed JSON gives null.
 */
object JsonParser2 {

    val moshi: Moshi
        get() = JsonConfig.moshi

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)

    fun <T> getAdapter(type: Type): JsonAdapter<T> = adapter(type)

    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrBlank()) {
            return null
        }
        return try {
            adapter<T>(type).fromJson(json)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("JsonParser2 fromJson failed: ${e.javaClass.simpleName}")
            null
        }
    }

    fun <T> parse(json: String?, type: Type): T? = fromJson(json, type)

    /** Serializes by the runtime type, a collection or map as its interface; null if null or unwritable (logged). */
    fun toJson(value: Any?): String? = if (value == null) null else toJson(value, Any::class.java)

    fun toJson(value: Any?, type: Type): String? {
        return try {
            adapter<Any?>(type).toJson(value)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("JsonParser2 toJson failed: ${e.javaClass.simpleName}")
            null
        }
    }
}

fun Any.toJsonStr(): String? = JsonParser2.toJson(this)
