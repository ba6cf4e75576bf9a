/*
 * A widget rule-chain step that caps how often one widget is notified per calendar day in GMT+8.
 * It passes the input on when the cap is negative or not yet reached. Otherwise it ends the chain
 * with a success Result holding code 450001 for a missing widget id or a reached cap, or 450002
 * for a cap of zero.
 */
package almeza

import java.util.Calendar
import java.util.TimeZone

class NotifyTimesRuleExecutor(private val maxReceptionTimes: Int) : InputInfoProcessor {
    override suspend fun handleInput(reporter: InputInfoReporter): Result<Int> {
        // Throws ClassCastException if the reporter is not a WidgetRuleChain.
        val chain = reporter as WidgetRuleChain
        val widgetId = chain.inputInfo.widgetInfo?.widgetId
        if (widgetId.isNullOrEmpty()) {
            HosLogger.instance.logWarning("widget NotifyTimesRuleExecutor widgetId null")
            return runCatching { 450001 }
        }

        HosLogger.instance.logInfo("widget NotifyTimesRuleExecutor maxReceptionTimes $maxReceptionTimes")
        if (maxReceptionTimes < 0) {
            return chain.submitInputInfo(chain.inputInfo)
        }

        if (maxReceptionTimes == 0) {
            return runCatching { 450002 }
        }

        // Stays 0 when no card is stored or its last notification falls outside today, so the
        // count effectively resets at midnight GMT+8.
        var showTimes = 0
        var existWidget = SharedRuleCache.getRuleDao().getCardById(widgetId)
        if (existWidget != null) {
            val lastNotifyTimestamp = existWidget.lastNotifyTimestamp
            val currentNotifyTimestamp = System.currentTimeMillis()
            var isToday = false
            Calendar.getInstance().also {
                it.timeZone = TimeZone.getTimeZone("GMT+8")
                it.timeInMillis = currentNotifyTimestamp
                it[Calendar.MILLISECOND] = 0
                it[Calendar.SECOND] = 0
                it[Calendar.MINUTE] = 0
                it[Calendar.HOUR_OF_DAY] = 0
            }.timeInMillis.apply {
                // Today means start of day <= last timestamp <= 23:59:59.999 of the same day, so a
                // future timestamp counts as not today.
                if (this <= lastNotifyTimestamp) {
                    isToday = Calendar.getInstance().also {
                        it.timeZone = TimeZone.getTimeZone("GMT+8")
                        it.timeInMillis = currentNotifyTimestamp
                        it[Calendar.MILLISECOND] = 999
                        it[Calendar.SECOND] = 59
                        it[Calendar.MINUTE] = 59
                        it[Calendar.HOUR_OF_DAY] = 23
                    }.timeInMillis >= lastNotifyTimestamp
                }
            }
            HosLogger.instance.logInfo("widget NotifyTimesRuleExecutor isToday $isToday")
            if (isToday) {
                showTimes = existWidget.currentNotifyTimes
            }
        }
        HosLogger.instance.logInfo("widget NotifyTimesRuleExecutor showTimes $showTimes")
        // Example: a cap of 3 with three notifications stored today stops here, while the same
        // count from yesterday gives showTimes 0 and passes.
        if (showTimes >= maxReceptionTimes) {
            return runCatching { 450001 }
        }

        val inputInfo = reporter.inputInfo
        return reporter.submitInputInfo(inputInfo)
    }
}
