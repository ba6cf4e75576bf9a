/*
 * Ends the widget rule chain: handleInput never calls submitInputInfo, so the input is not passed
 * on to any further rule.
 */
package almeza

/**
 * 小卡片尾部规则执行器，固定返回 200
 */
class WidgetTailRuleExecutor : InputInfoProcessor {

    override suspend fun handleInput(inputInfoReporter: InputInfoReporter): Result<Int> {
        HosLogger.instance.logInfo("widget TailRuleExecutor execute")
        return runCatching { 200 }
    }
}
