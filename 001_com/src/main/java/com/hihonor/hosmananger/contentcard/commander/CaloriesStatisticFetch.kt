/*
 * Suspends while the health data store is asked for data type 207 over the current local day, with
 * j(1) applied to the request before it is sent. fetch reads the sports use case from
 * HealthCardCommander and computes the window bounds from one System.currentTimeMillis reading. It
 * then attaches CalorieStatisticsSuccessListener and CaloriesStatisticCallback to the querySamples
 * task. The value fetch returns is whatever one of those listeners resumes the shared continuation
 * with.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.CalorieStatisticsSuccessListener
import almeza.CaloriesStatisticCallback
import almeza.HosLogger
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 获取卡路里数据
 */
class CaloriesStatisticFetch(private val commander: HealthCardCommander) {
    suspend fun fetch(): Any {
        val caloriesStatisticListener = commander.mySportsUseCase
        return suspendCancellableCoroutine<Any> {
            // A single time reading feeds both bounds, so start and end always land on the same
            // calendar day even if the call runs across midnight.
            val timeMillis = System.currentTimeMillis()
            // 当天 00:00:00.000 至 23:59:59.999
            val startCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            // The minute is set on the calendar, and seconds and milliseconds are set by toMillis,
            // giving 00:00:00.000. For example, 21:47:12.300 becomes 00:00:00.000 of the same
            // date.
            val startTimeMillis = CalendarTimeUtils.toMillis(startCalendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
            val endCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            val endTimeMillis = CalendarTimeUtils.toMillis(endCalendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
            val calories = 207
            val request = QueryRequest(calories, startTimeMillis, endTimeMillis).apply {
                j(1)
            }
            HosLogger.instance.logDebug("Sport -> getCaloriesStatistic: queryRequestStep start")
            // The cancel listener also receives the sports use case read at the start of fetch;
            // the success listener gets only the continuation.
            ServiceLocator2.getInstance(hosGlobalContext).querySamples(request).addOnSuccessListener(
                CalorieStatisticsSuccessListener(it)).addOnCanceledListener(CaloriesStatisticCallback(it, caloriesStatisticListener))
        }
    }
}
