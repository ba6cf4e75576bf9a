package com.hihonor.gamecenter.gamesdk.common.framework.utils

import com.google.gson.Gson

/**
 * JSON of the messages between the SDK and the core. parse gives null for a null or unparsable
 * input.
 */
object JsonUtil {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> parse(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return runCatching { gson.fromJson(json, clazz) }.getOrNull()
    }
}
