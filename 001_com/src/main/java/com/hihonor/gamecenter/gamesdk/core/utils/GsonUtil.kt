package com.hihonor.gamecenter.gamesdk.core.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * JSON for beans of the core. A null or unparsable input gives null (or an empty list), not an
 * exception.
 */
object GsonUtil {
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return runCatching { gson.fromJson(json, clazz) }.getOrNull()
    }

    fun <T> jsonToArrayList(json: String?, clazz: Class<T>): ArrayList<T> {
        val list = ArrayList<T>()
        if (json.isNullOrEmpty()) {
            return list
        }
        runCatching {
            JsonParser.parseString(json).asJsonArray.forEach { list.add(gson.fromJson(it, clazz)) }
        }
        return list
    }
}
