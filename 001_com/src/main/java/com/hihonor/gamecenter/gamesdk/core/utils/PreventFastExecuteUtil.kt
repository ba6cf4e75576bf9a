/*
 * Throttles repeated actions by remembering when each one last ran. One shared timestamp guards a
 * single global action, and a string-keyed map gives separate actions their own windows. A call
 * counts as too fast when it lands within the threshold of the last accepted call, and a rejected
 * call leaves the stored time unchanged.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import java.util.HashMap

object PreventFastExecuteUtil {
    const val THREDHOLD = 500L
    const val CACHE_SIZE = 5

    var lastClickTime: Long = 0
    var lastClickTimeMap: HashMap<String, Long> = HashMap()

    /**
     * 是否快速点击，在500L时长内则返回true
     */
    fun isFastDoubleClick(): Boolean {
        var flag = false
        val currentTime = System.currentTimeMillis()
        // The comparison is strict, so a click exactly 500 ms after the last accepted one still
        // counts as fast.
        if (currentTime - lastClickTime > THREDHOLD) {
            lastClickTime = currentTime
        } else {
            flag = true
        }
        return flag
    }

    /**
     * 是否快速触发，在THREDHOLD时长内则返回true
     * @param threshold Long
     * @param key String
     * @return Boolean
     */
    fun isFastExecute(threshold: Long = THREDHOLD, key: String): Boolean {
        var ret = false
        val currentTime = System.currentTimeMillis()
        val lastTime = lastClickTimeMap[key] ?: 0L
        if (currentTime - lastTime > threshold) {
            // When the map holds more than five keys it is wiped entirely, which also resets the
            // windows of every other key.
            if (lastClickTimeMap.size > CACHE_SIZE) lastClickTimeMap.clear()
            lastClickTimeMap[key] = currentTime
        } else ret = true
        return ret
    }

    fun removeClickTime(key: String) {
        lastClickTimeMap.remove(key)
    }
}
