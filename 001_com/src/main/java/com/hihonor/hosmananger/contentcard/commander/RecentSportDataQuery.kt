/*
 * Runs one health-data record query covering the current day and suspends the calling coroutine
 * until the continuation handed to its listeners is resumed. The day's start and end times come
 * from a single clock reading. The request goes through ServiceLocator2. The continuation is
 * passed to a success callback, and also to a cancel callback that receives the commander's sports
 * use case as well.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import almeza.RecentSportFailureCallback
import almeza.SportQueryCallback
import kotlinx.coroutines.suspendCancellableCoroutine

class RecentSportDataQuery(private val commander: HealthCardCommander) {
    suspend fun query(): Any? {
        val useCase = commander.mySportsUseCase
        // query returns whatever value a callback resumes this continuation with; cancelling the
        // coroutine stops the wait.
        return suspendCancellableCoroutine<Any?> {
            // Query range covers today, from 00:00:00.000 to 23:59:59.999
            val millis = System.currentTimeMillis()
            // Both bounds are derived from the same millis reading, so they fall on one calendar
            // day even if midnight passes between the two calendar builds.
            val startCalendar = CalendarFactory.createCalendar(millis, 11, 0)
            startCalendar[12] = 0
            val startTimeMillis = CalendarTimeUtils.toMillis(startCalendar, 13, 0, 14, 0)
            val endCalendar = CalendarFactory.createCalendar(millis, 11, 23)
            endCalendar[12] = 59
            val endTimeMillis = CalendarTimeUtils.toMillis(endCalendar, 13, 59, 14, 999)
            val queryRequest = QueryRequest(560, startTimeMillis, endTimeMillis)
            queryRequest.j(1)
            queryRequest.h(false)
            HosLogger.instance.logDebug("Sport -> getRecentSportData: queryRequestStep start")
            // This query reads records, while the other sport queries read samples.
            ServiceLocator2.getInstance(hosGlobalContext)
                .queryRecords(queryRequest)
                .addOnSuccessListener(SportQueryCallback(it))
                .addOnCanceledListener(RecentSportFailureCallback(it, useCase))
        }
    }
}
