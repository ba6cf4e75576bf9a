/*
 * Suspends until the clocking records for the given day string come back through a callback, and
 * returns the value that callback resumes with.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.SettingsManager
import com.hihonor.hosmananger.config.hosGlobalContext
import almeza.ClockingRecordsCallback
import almeza.HosLogger
import kotlinx.coroutines.suspendCancellableCoroutine

/** 加载指定日期的打卡记录列表。 */
internal suspend fun loadClockingRecords(commander: HealthCardCommander, dayString: String): Any? {
    val clockUseCase = commander.clockUseCase
    return suspendCancellableCoroutine<Any?> { continuation ->
        HosLogger.instance.logDebug("Clock -> getClockingRecords start")
        // dayString is forwarded as it is, with no parsing or checks here.
        SettingsManager.getInstance(hosGlobalContext).getClockingRecords(
            dayString,
            ClockingRecordsCallback(continuation, clockUseCase)
        )
    }
}
