/*
 * Sends a suspending query for data type 27 to the health data store over the current local day
 * and hands the outcome back through a continuation. fetch takes the health use case from
 * HealthCardCommander, builds start and end millis from one clock reading, and calls querySamples
 * through ServiceLocator2. SleepCompareInfoCallback and SleepInfoCallback each receive the
 * continuation, and fetch stays suspended until one of them resumes it.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import almeza.SleepCompareInfoCallback
import almeza.SleepInfoCallback
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 读取用户信息
 */
class UserInfoFetch(private val commander: HealthCardCommander) {
    suspend fun fetch(): Any {
        // sleepInfoReader is read here but is not passed to either listener below.
        val sleepInfoReader = commander.myHealthUseCase
        return suspendCancellableCoroutine<Any> {
            val timeMillis = System.currentTimeMillis()
            // 当天 00:00:00.000 至 23:59:59.999
            val startCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            // Setting the minute on the calendar and then seconds and milliseconds in toMillis
            // gives midnight, for example 16:20:05.010 becomes 00:00:00.000 of the same date.
            val startTimeMillis = CalendarTimeUtils.toMillis(startCalendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
            val endCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            // The end bound, 23:59:59.999, comes from the same timeMillis, so the window never
            // spans two dates.
            val endTimeMillis = CalendarTimeUtils.toMillis(endCalendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
            val request = QueryRequest(27, startTimeMillis, endTimeMillis)
            HosLogger.instance.logDebug("Health -> getUserInfo: queryRequestStep start")
            ServiceLocator2.getInstance(hosGlobalContext).querySamples(request).addOnSuccessListener(
                SleepCompareInfoCallback(it)).addOnCanceledListener(SleepInfoCallback(it))
        }
    }
}
