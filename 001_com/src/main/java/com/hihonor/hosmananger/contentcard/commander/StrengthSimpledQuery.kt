/*
 * Queries today's samples using a request built with 11, then suspends until the continuation
 * handed to the listeners is resumed. Start and end times are derived from one clock reading, so
 * both bound the same day. Success is routed to SportStrengthCallback. Cancellation is routed to
 * SportFailureCallback together with the commander's sports use case.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import almeza.SportFailureCallback
import almeza.SportStrengthCallback
import kotlinx.coroutines.suspendCancellableCoroutine

class StrengthSimpledQuery(private val commander: HealthCardCommander) {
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
            // Unlike the statistic and recent-sport queries, this request leaves j unset.
            val queryRequest = QueryRequest(11, timeStampNanos, timeStampNanos2)
            HosLogger.instance.logDebug("Sport -> getStrengthSimpled: queryRequestStep start")
            ServiceLocator2.getInstance(hosGlobalContext)
                .querySamples(queryRequest)
                .addOnSuccessListener(SportStrengthCallback(it))
                .addOnCanceledListener(SportFailureCallback(it, useCase))
        }
    }
}
