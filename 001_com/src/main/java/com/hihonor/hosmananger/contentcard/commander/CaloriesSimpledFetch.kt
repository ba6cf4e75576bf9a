/*
 * Runs a suspending health-store query for data type 9 over the current local day and returns its
 * result to the caller. fetch gets the sports use case from HealthCardCommander, turns the current
 * time into day-start and day-end millis, and calls querySamples through ServiceLocator2.
 * CalorieListSuccessListener and CalorieFailureListener share the continuation, and the call
 * returns only when one of them resumes it.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.CalorieFailureListener
import almeza.CalorieListSuccessListener
import almeza.HosLogger
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 获取卡路里的数据
 */
class CaloriesSimpledFetch(private val commander: HealthCardCommander) {
    suspend fun fetch(): Any {
        val caloriesSimpledSportDataListener = commander.mySportsUseCase
        return suspendCancellableCoroutine<Any> {
            val timeMillis = System.currentTimeMillis()
            // 当天 00:00:00.000 至 23:59:59.999
            val startCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            // Example: for a current time of 08:05, this gives 08:05 reset to 00:00:00.000 on the
            // same date.
            val startTimeMillis = CalendarTimeUtils.toMillis(startCalendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
            val endCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            // The end bound is inclusive to the last millisecond, 23:59:59.999, so the window is
            // one millisecond short of a full 24 hours.
            val endTimeMillis = CalendarTimeUtils.toMillis(endCalendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
            val calories = 9
            val request = QueryRequest(calories, startTimeMillis, endTimeMillis)
            HosLogger.instance.logDebug("Sport -> getCaloriesSimpled: queryRequestStep start")
            ServiceLocator2.getInstance(hosGlobalContext).querySamples(request).addOnSuccessListener(
                CalorieListSuccessListener(it)).addOnCanceledListener(CalorieFailureListener(it, caloriesSimpledSportDataListener))
        }
    }
}
