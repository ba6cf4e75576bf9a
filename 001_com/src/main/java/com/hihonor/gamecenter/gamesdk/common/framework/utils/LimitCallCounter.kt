/*
 * Limits how often a call may go through, using a sliding time window plus a ban period. canLaunch
 * first drops timestamps older than duration, refuses and starts the ban while maxCount recent
 * calls remain, refuses during a running ban, and otherwise clears the ban and records the call.
 * With the defaults, calls at 0, 100, 200, 300 and 400 ms pass, while a call at 500 ms is refused
 * and starts a ban lasting until 30500 ms.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logger.IPCLog

/**
 * 方法2秒内仅能调用5次，时间目前设置为2秒，次数设置为5次，达到上限后，30秒内方法不能再次被调用
 */
internal class LimitCallCounter(
    // 相邻一段时间
    private val duration: Int = 2 * 1000,
    // 相邻一段时间内的最大次数
    private val maxCount: Int = 5,
    // 超限后的禁止时长
    private val bannedDuration: Int = 30 * 1000
) {
    companion object {
        private const val TAG = "LimitCall"
    }

    // 最近调用的时间，uptimeMillis
    @Volatile
    private var times: MutableList<Long> = mutableListOf()

    /**
     * Times are appended in rising uptime order, so pruning can stop at the first unexpired entry.
     * The list is copied and the reference swapped, and any failure leaves an empty list.
     */
    private fun removeExpiredTime() {

        runCatching {
            val expiredTime = SystemClock.uptimeMillis() - duration
            val newList = mutableListOf<Long>()
            newList.addAll(times)
            val iterator = newList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item < expiredTime) {
                    iterator.remove()
                    IPCLog.d(TAG, "remove:$item")
                } else {
                    break
                }
            }
            times = newList
        }.onFailure {
            IPCLog.d(TAG, "new")
            times = mutableListOf()
        }
    }

    // 超限之后，也有一段时间是禁止掉
    // 超限起始时间
    @Volatile
    private var frequentCallStartTimePoint: Long = 0

    // 是否频繁调用
    @Volatile
    private var isFrequentCall = false

    fun canLaunch(): Boolean {
        removeExpiredTime()
        // Each refusal here restarts the ban, so calls made while the window is full push the
        // ban's end later.
        if (times.size >= maxCount) {
            IPCLog.i(TAG, "can not launch")
            frequentCallStartTimePoint = SystemClock.uptimeMillis()
            isFrequentCall = true
            return false
        }
        val currentTime = SystemClock.uptimeMillis()
        // Runs only once the window has room, so a ban outlasts the window: at 3000 ms the old
        // entries have expired, yet the call is still refused.
        if (isFrequentCall && currentTime - frequentCallStartTimePoint < bannedDuration) {
            IPCLog.i(TAG, "can not launch,banned duration")
            return false
        }
        isFrequentCall = false
        frequentCallStartTimePoint = 0
        times.add(currentTime)
        return true
    }
}
