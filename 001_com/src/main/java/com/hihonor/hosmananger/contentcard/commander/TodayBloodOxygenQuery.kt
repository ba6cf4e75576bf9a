/*
 * Suspends until today's blood oxygen sample query reports back and returns the value its listener
 * resumes with. The start and end bounds come from one timestamp. The request goes to
 * querySamples, and the continuation is handed to both the success listener and the cancel
 * listener. Unlike the temperature and heart queries, no j(1) call is made on this request.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.BloodOxygenCallback
import almeza.BloodOxygenCallback2
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 查询当日血氧：提交 QueryRequest（类型 16，当日 00:00:00.000 至 23:59:59.999）并挂接回调。
 *
 * 使用 [suspendCancellableCoroutine] 将 SDK 回调转为协程。
 */
internal suspend fun queryTodayBloodOxygen(commander: HealthCardCommander): Any? {
    val myHealthUseCase = commander.myHealthUseCase
    return suspendCancellableCoroutine<Any?> { continuation ->
        val millis = System.currentTimeMillis()
        val calendar = CalendarFactory.createCalendar(millis, Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        val startMillis = CalendarTimeUtils.toMillis(
            calendar,
            Calendar.SECOND,
            0,
            Calendar.MILLISECOND,
            0
        )
        val calendar2 = CalendarFactory.createCalendar(millis, Calendar.HOUR_OF_DAY, 23)
        calendar2.set(Calendar.MINUTE, 59)
        val endMillis = CalendarTimeUtils.toMillis(
            calendar2,
            Calendar.SECOND,
            59,
            Calendar.MILLISECOND,
            999
        )
        val queryRequest = QueryRequest(16, startMillis, endMillis)
        HosLogger.instance.logDebug("Health -> getTodayBloodOxygen: queryRequestStep start")
        ServiceLocator2.getInstance(hosGlobalContext)
            .querySamples(queryRequest)
            .addOnSuccessListener(BloodOxygenCallback(continuation))
            .addOnCanceledListener(BloodOxygenCallback2(continuation, myHealthUseCase))
    }
}
