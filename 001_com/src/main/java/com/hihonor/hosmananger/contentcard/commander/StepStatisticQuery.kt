/*
 * Queries today's samples using a request built with 204 and j(1), then suspends until the
 * continuation given to the listeners is resumed. Start and end times are derived from one clock
 * reading, so both bound the same day. Success is routed to StepStatisticCallback. Cancellation is
 * routed to SportStepCallback, which also gets the commander's sports use case.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ServiceLocator2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import almeza.CalendarFactory
import almeza.CalendarTimeUtils
import almeza.HosLogger
import almeza.StepStatisticCallback
import almeza.SportStepCallback
import kotlinx.coroutines.suspendCancellableCoroutine

class StepStatisticQuery(private val commander: HealthCardCommander) {
    suspend fun query(): Any? {
        val sportApi = commander.mySportsUseCase
        // The coroutine result is whatever value a callback resumes this continuation with.
        return suspendCancellableCoroutine<Any?> {
            // Query range covers today, from 00:00:00.000 to 23:59:59.999
            val millis = System.currentTimeMillis()
            val startCalendar = CalendarFactory.createCalendar(millis, 11, 0)
            startCalendar[12] = 0
            val startMillis = CalendarTimeUtils.toMillis(startCalendar, 13, 0, 14, 0)
            val endCalendar = CalendarFactory.createCalendar(millis, 11, 23)
            endCalendar[12] = 59
            val endMillis = CalendarTimeUtils.toMillis(endCalendar, 13, 59, 14, 999)
            val queryRequest = QueryRequest(204, startMillis, endMillis)
            // j(1) is set here, as in the recent-sport and strength statistic queries; the two
            // simpled queries leave it unset.
            queryRequest.j(1)
            HosLogger.instance.logDebug("Sport -> getStepStatistic: queryRequestStep start")
            ServiceLocator2.getInstance(hosGlobalContext)
                .querySamples(queryRequest)
                .addOnSuccessListener(StepStatisticCallback(it))
                .addOnCanceledListener(SportStepCallback(it, sportApi))
        }
    }
}
