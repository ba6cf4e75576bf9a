/*
 * Reads the multi-dimensional switch from SettingsManager as a suspending call. The clock use case
 * from HealthCardCommander and the continuation both go to ClockingCallback, which resumes fetch
 * with its result; no time window is built here.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.SettingsManager
import com.hihonor.hosmananger.config.hosGlobalContext
import almeza.ClockingCallback
import almeza.HosLogger
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 读取多场景开关
 */
class MultiDimensionalSwitchFetch(private val commander: HealthCardCommander) {
    suspend fun fetch(): Any {
        val getClockReader = commander.clockUseCase
        return suspendCancellableCoroutine<Any> {
            HosLogger.instance.logDebug("Clock -> getMultiDimensionalSwitch start")
            // fetch stays suspended until ClockingCallback resumes the continuation.
            SettingsManager.getInstance(hosGlobalContext).getMultiDimensionalSwitch(ClockingCallback(it, getClockReader))
        }
    }
}
