/*
 * Queries today's samples using a request built with 208 and j(1), then suspends until the
 * continuation passed to the listeners is resumed. Start and end times are derived from one clock
 * reading, so both bound the same day. Success is routed to StrengthStatisticCallback.
 * Cancellation is routed to SportStrengthCallback2, which also receives the commander's sports use
 * case.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import almeza.SportStrengthCallback2
import almeza.StrengthStatisticCallback
import kotlinx.coroutines.suspendCancellableCoroutine

class StrengthStatisticQuery(private val commander: HealthCardCommander) {
    suspend fun query(): Any? {
        val useCase = commander.mySportsUseCase
        // The coroutine result is whatever value a callback resumes this continuation with.
        return suspendCancellableCoroutine<Any?> {
            // Query range covers today, from 00:00:00.000 to 23:59:59.999
            val millis = System.currentTimeMillis()
            val calendar = CalendarFactory.createCalendar(millis, 11, 0)
            calendar[12] = 0
            val timeStampNanos = CalendarTimeUtils.toMillis(calendar, 13, 0, 14, 0)
            val calendar2 = CalendarFactory.createCalendar(millis, 11, 23)
            calendar2[12] = 59
            val timeStampNanos2 = CalendarTimeUtils.toMillis(calendar2, 13, 59, 14, 999)
            val queryRequest = QueryRequest(208, timeStampNanos, timeStampNanos2)
            // As in the step statistic and recent-sport queries, j(1) is set here; the two simpled
            // queries leave it unset.
            queryRequest.j(1)
            HosLogger.instance.logDebug("Sport -> getStrengthStatistic: queryRequestStep start")
            ServiceLocator2.getInstance(hosGlobalContext)
                .querySamples(queryRequest)
                .addOnSuccessListener(StrengthStatisticCallback(it))
                .addOnCanceledListener(SportStrengthCallback2(it, useCase))
        }
    }
}
