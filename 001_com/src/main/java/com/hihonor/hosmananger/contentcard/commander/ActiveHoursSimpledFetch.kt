/*
 * Fetches today's samples for data type 24 from the health data store as a suspending call, for
 * use by a card. fetch takes the sports use case from HealthCardCommander, builds a query window
 * from the current clock covering the whole local day, and sends it through
 * ServiceLocator2.querySamples. The coroutine stays suspended until one of the two registered
 * listeners resumes the continuation they are given.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import almeza.SportDataCallback
import almeza.SportDataCallback2
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 获取活跃小时的数据，卡片会用到
 */
class ActiveHoursSimpledFetch(private val commander: HealthCardCommander) {
    /**
     * The result is whatever value a listener resumes the continuation with; it is typed Any, so
     * callers must cast it to the shape they expect.
     */
    suspend fun fetch(): Any {
        val activeHoursSimpledListener = commander.mySportsUseCase
        return suspendCancellableCoroutine<Any> {
            val timeMillis = System.currentTimeMillis()
            // 当天 00:00:00.000 至 23:59:59.999
            val startCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 0)
            // createCalendar is given only the hour, so the minute is set here, and toMillis then
            // sets seconds and milliseconds to give a start of 00:00:00.000.
            startCalendar.set(Calendar.MINUTE, 0)
            val startTimeMillis = CalendarTimeUtils.toMillis(startCalendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
            val endCalendar = CalendarFactory.createCalendar(timeMillis, Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            // Example: if it is 14:30 now, start is 00:00:00.000 and end is 23:59:59.999 of that
            // same day, a span of 86,399,999 ms on a 24-hour day.
            val endTimeMillis = CalendarTimeUtils.toMillis(endCalendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
            val activeHours = 24
            val request = QueryRequest(activeHours, startTimeMillis, endTimeMillis)
            HosLogger.instance.logDebug("Sport -> getActiveHoursSimpled: queryRequestStep start")
            // The success listener gets only the continuation, while the cancel listener also gets
            // the sports use case read when fetch began.
            ServiceLocator2.getInstance(hosGlobalContext).querySamples(request)
                .addOnSuccessListener(SportDataCallback2(
                    it)).addOnCanceledListener(SportDataCallback(it, activeHoursSimpledListener))
        }
    }
}
