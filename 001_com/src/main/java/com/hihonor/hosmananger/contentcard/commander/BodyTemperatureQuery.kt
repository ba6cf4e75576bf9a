/*
 * Suspends until today's temperature sample query reports back and returns whatever value its
 * listener resumes with. One timestamp fixes the day, and two calendars built from it give the
 * start and end bounds. querySamples receives the request built from those bounds, and the
 * continuation is handed to both the success listener and the cancel listener.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import almeza.TemperatureCallback
import almeza.HealthBodyTempCallback
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 查询当日体温：提交 QueryRequest（类型 17，当日 00:00:00.000 至 23:59:59.999）并挂接回调。
 *
 * 使用 [suspendCancellableCoroutine] 将 SDK 回调转为协程。
 */
internal suspend fun queryBodyTemperature(commander: HealthCardCommander): Any? {
    // Read before suspending so the cancel listener gets the use case together with the
    // continuation.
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
        val queryRequest = QueryRequest(17, startMillis, endMillis)
        queryRequest.j(1)
        HosLogger.instance.logDebug("Health -> getEveryBodyTemperature: queryRequestStep start")
        ServiceLocator2.getInstance(hosGlobalContext)
            .querySamples(queryRequest)
            .addOnSuccessListener(HealthBodyTempCallback(continuation))
            .addOnCanceledListener(TemperatureCallback(continuation, myHealthUseCase))
    }
}
