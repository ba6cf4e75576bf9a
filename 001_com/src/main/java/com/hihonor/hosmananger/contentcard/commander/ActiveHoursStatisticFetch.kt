/*
 * Issues a suspending whole-day query for data type 212 against the health data store and hands
 * the result back through a coroutine continuation. fetch reads the sports use case from
 * HealthCardCommander, derives today's start and end millis from the current time, and builds a
 * QueryRequest that also has j(1) applied before it is sent. ActiveHoursCallback and
 * ActiveHoursFailureListener hold the continuation and resume it when the query succeeds or is
 * cancelled.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.ActiveHoursCallback
import almeza.ActiveHoursFailureListener
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 获取活跃小时数据
 */
class ActiveHoursStatisticFetch(private val commander: HealthCardCommander) {
    suspend fun fetch(): Any {
        val activeHoursStatisticListener = commander.mySportsUseCase
        return suspendCancellableCoroutine<Any> {
            val timeMillis = System.currentTimeMillis()
            // 当天 00:00:00.000 至 23:59:59.999
            val startCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            // The start fields are set in two places: minute on the calendar here, and seconds and
            // milliseconds inside toMillis. Together they give midnight of the current day.
            val startTimeMillis = CalendarTimeUtils.toMillis(startCalendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
            val endCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            // The end is built the same way with 23:59:59.999, so both bounds come from the same
            // timeMillis and fall on the same day.
            val endTimeMillis = CalendarTimeUtils.toMillis(endCalendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
            val request = QueryRequest(212, startTimeMillis, endTimeMillis).apply {
                j(1)
            }
            HosLogger.instance.logDebug("Sport -> getActiveHoursStatistic: queryRequestStep start")
            ServiceLocator2.getInstance(hosGlobalContext).querySamples(request)
                .addOnSuccessListener(ActiveHoursCallback(it)).addOnCanceledListener(ActiveHoursFailureListener(it, activeHoursStatisticListener))
        }
    }
}
