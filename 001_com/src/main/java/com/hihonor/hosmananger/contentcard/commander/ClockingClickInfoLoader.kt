/*
 * Suspends until the clocking click info from the start of the current day arrives through a
 * callback, and returns the value that callback resumes with.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.SettingsManager
import com.hihonor.hosmananger.config.hosGlobalContext
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.ClockingResultCallback
import almeza.HosLogger
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/** 加载自当日零点起的打卡点击信息。 */
internal suspend fun loadClockingClickInfo(commander: HealthCardCommander): Any? {
    // Captured before suspending so the callback can use it together with the continuation.
    val clockUseCase = commander.clockUseCase
    return suspendCancellableCoroutine<Any?> { continuation ->
        HosLogger.instance.logDebug("Clock -> getClockingClickInfo start")
        // Only a lower bound is built here. For example, at 14:30 the start becomes 00:00:00.000
        // of that same day.
        val calendar = CalendarFactory.createCalendar(System.currentTimeMillis(), Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        val startMillis = CalendarTimeUtils.toMillis(
            calendar,
            Calendar.SECOND,
            0,
            Calendar.MILLISECOND,
            0
        )
        SettingsManager.getInstance(hosGlobalContext).getClockingClickInfo(
            startMillis,
            ClockingResultCallback(continuation, clockUseCase)
        )
    }
}
