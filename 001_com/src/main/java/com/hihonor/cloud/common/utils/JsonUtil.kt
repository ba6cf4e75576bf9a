/*
 * Converts between JSON strings and objects, arrays-as-lists or JSON text through one lazily
 * created Gson instance. Each public *Default method forwards to a private helper that catches any
 * Throwable, logs its message and returns null. Callers therefore get null both for a failed
 * conversion and for inputs Gson itself maps to null.
 */
package com.hihonor.cloud.common.utils

import com.google.gson.Gson
import com.hihonor.cloud.common.log.LogX

/**
 * Common json serialization/deserialization util, thread safe.
 */
internal object JsonUtil {

    private val gson: Gson by lazy {
        Gson()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun <T> toAny(gson: Gson, json: String?, clazz: Class<T>): T? {
        return try {
            // Gson returns null for null or empty input without throwing, so a null result here
            // does not always mean an error was logged.
            gson.fromJson(json, clazz)
        } catch (e: Throwable) {
            LogX.logError(msg = "toAny : ${e.message}", tag = "JsonUtil")
            null
        }
    }

    fun <T> toAnyDefault(json: String?, clazz: Class<T>): T? {
        return toAny(gson, json, clazz)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun toJson(gson: Gson, any: Any?): String? {
        return try {
            gson.toJson(any)
        } catch (e: Throwable) {
            LogX.logError(msg = "toJson : ${e.message}", tag = "JsonUtil")
            null
        }
    }

    fun toJsonDefault(any: Any?): String? {
        return toJson(gson, any)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun <T> toList(gson: Gson, json: String?, clazz: Class<Array<T>>?): List<T>? {
        return try {
            // If Gson yields null, the spread throws, so the catch runs and the method returns
            // null instead of an empty list.
            listOf(*gson.fromJson(json, clazz))
        } catch (e: Throwable) {
            LogX.logError(msg = "toList : ${e.message}", tag = "JsonUtil")
            null
        }
    }

    fun <T> toListDefault(json: String?, clazz: Class<Array<T>>?): List<T>? {
        return toList(gson, json, clazz)
    }

}
