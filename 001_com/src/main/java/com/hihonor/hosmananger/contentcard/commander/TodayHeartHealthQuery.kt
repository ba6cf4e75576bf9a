/*
 * Suspends until today's heart health sample query reports back and returns the value its listener
 * resumes with. The flow matches the temperature query: one timestamp yields the day's start and
 * end bounds, the request gets j(1) before it is submitted, and the continuation goes to both the
 * success listener and the cancel listener.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HealthHeartRateCallback
import almeza.HeartRateSuccessListener
import almeza.HosLogger
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 查询当日心脏健康数据：提交 QueryRequest（类型 202，当日 00:00:00.000 至 23:59:59.999）并挂接回调。
 *
 * @param commander 提供 [HealthCardCommander.myHealthUseCase]
 * @return SDK 回调恢复协程时传入的结果
 */
internal suspend fun queryTodayHeartHealth(commander: HealthCardCommander): Any? {
    // Read before suspending because the cancel listener takes it along with the continuation.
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
        // Built from the same millis as the start, so the end bound never lands on the next day.
        val calendar2 = CalendarFactory.createCalendar(millis, Calendar.HOUR_OF_DAY, 23)
        calendar2.set(Calendar.MINUTE, 59)
        val endMillis = CalendarTimeUtils.toMillis(
            calendar2,
            Calendar.SECOND,
            59,
            Calendar.MILLISECOND,
            999
        )
        val queryRequest = QueryRequest(202, startMillis, endMillis)
        // Set before querySamples so the request already carries it when submitted.
        queryRequest.j(1)
        HosLogger.instance.logDebug("Health -> getTodayHeartHealth: queryRequestStep start")
        ServiceLocator2.getInstance(hosGlobalContext)
            .querySamples(queryRequest)
            .addOnSuccessListener(HeartRateSuccessListener(continuation))
            .addOnCanceledListener(HealthHeartRateCallback(continuation, myHealthUseCase))
    }
}
