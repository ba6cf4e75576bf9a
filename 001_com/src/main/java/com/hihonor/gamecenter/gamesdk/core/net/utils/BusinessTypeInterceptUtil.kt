/*
 * Keeps a process-wide synchronized map from request URL to a backoff record, shared with
 * FlowLimitingInterceptor. Each record holds a counter and a System.nanoTime deadline. Entries
 * stay in the map after their deadline passes until removed.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils

import java.util.Collections

object BusinessTypeInterceptUtil {

    // 最大延时 90 秒（单位：纳秒）
    const val MAX_RETRY_AFTER_TIME: Long = 90_000_000_000L

    const val RETRY_AFTER_COUNT: String = "X-Retry-Policy"

    private val syncTypeMap : MutableMap<String, UrlInfo> by lazy {
        Collections.synchronizedMap(HashMap<String, UrlInfo>())
    }

    class UrlInfo {
        var count : Int = 0
        var time : Long = 0L
    }

    fun addToMap(key: String,value : UrlInfo){
        syncTypeMap.put(key,value)
    }

    fun getValue(key: String): UrlInfo? {
        return syncTypeMap.get(key)
    }

    fun removeFromMap(key: String){
        syncTypeMap.remove(key)
    }


    fun containsKey(key: String): Boolean {
        return syncTypeMap.containsKey(key)
    }
    fun interceptRequestTypeList(key: String): Boolean {
        return if (containsKey(key))  {
            // containsKey and getValue lock separately; if the entry is removed between them, the
            // null branch returns false.
            getValue(key)?.let { it.time > System.nanoTime() } ?: false
        } else false
    }

}
