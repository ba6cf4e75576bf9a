/*
 * Fetches today's samples for data type 5 from the health data store through a suspending call.
 * fetch reads the health use case from HealthCardCommander, converts the current time into a
 * window running from the start to the end of the local day, and calls querySamples through
 * ServiceLocator2. StressQueryCallback and StressFailureCallback receive the continuation, and
 * fetch returns whatever one of them resumes it with.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import almeza.StressFailureCallback
import almeza.StressQueryCallback
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 今日压力获取
 */
class TodayStressFetch(private val commander: HealthCardCommander) {
    suspend fun fetch(): Any {
        val healthReader = commander.myHealthUseCase
        return suspendCancellableCoroutine<Any> {
            val timeMillis = System.currentTimeMillis()
            // 当天 00:00:00.000 至 23:59:59.999
            val startCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            // toMillis sets the remaining fields, seconds and milliseconds, to 0, so the start is
            // 00:00:00.000 of the day that contains timeMillis.
            val startTimeMillis = CalendarTimeUtils.toMillis(startCalendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
            val endCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            // Example: if it is 10:00 now, the window runs from 00:00:00.000 to 23:59:59.999 of
            // that day, 86,399,999 ms on a 24-hour day.
            val endTimeMillis = CalendarTimeUtils.toMillis(endCalendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
            val motionDataType = 5
            val request = QueryRequest(motionDataType, startTimeMillis, endTimeMillis)
            HosLogger.instance.logDebug("Health -> getTodayStress: queryRequestStep start")
            ServiceLocator2.getInstance(hosGlobalContext).querySamples(request)
                .addOnSuccessListener(StressQueryCallback(it)).addOnCanceledListener(StressFailureCallback(it, healthReader))
        }
    }
}
