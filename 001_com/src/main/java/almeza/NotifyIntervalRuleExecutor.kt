/*
 * Rule step that passes a widget's input on down the chain only when enough time has passed since
 * the widget's last stored notification time; otherwise it stops with result code 450003. The
 * reporter must be a WidgetRuleChain, or the cast fails.
 */
package almeza

//响应间隔
class NotifyIntervalRuleExecutor(private val intervalMs: Int) : InputInfoProcessor {
    override suspend fun handleInput(inputReporter: InputInfoReporter): Result<Int> {
        val currentTimestamp = System.currentTimeMillis()
        val widgetId = (inputReporter as WidgetRuleChain).inputInfo.widgetInfo?.widgetId
        if (widgetId.isNullOrEmpty()) {
            HosLogger.instance.logWarning("widget NotifyIntervalRuleExecutor widgetId null")
            return Result.success(450003)
        }
        val lastReceptionTime: Long = SharedRuleCache.getRuleDao().getCardById(widgetId)?.lastNotifyTimestamp ?: 0L
        // The interval has a floor of 5000 ms, so an intervalMs of 2000 still waits 5000 ms.
        val interval = intervalMs.coerceAtLeast(5 * 1000)
        val diffTime = currentTimestamp - lastReceptionTime
        HosLogger.instance.logInfo("widget NotifyIntervalRuleExecutor receptionInterval $interval diffTime $diffTime")
        // A negative diff, meaning the stored time is later than now, also passes. A card with no
        // stored time counts from 0, so it passes.
        return if (diffTime > interval || diffTime < 0) {
            inputReporter.submitInputInfo(inputReporter.inputInfo)
        } else {
            Result.success(450003)
        }
    }
}
