/*
 * With rule data, the executor casts the chain to WidgetRuleChain and submits its inputInfo;
 * otherwise it returns a successful Result holding 450000.
 */
package almeza

import kotlin.Result

/**
 * 白名单规则执行者
 */
internal class WhiteListRuleExecutor(private val hasRuleData: Boolean) : InputInfoProcessor {
    override suspend fun handleInput(chain: InputInfoReporter): Result<Int> {
        HosLogger.instance.logInfo("widget WhiteListRuleExecutor hasRuleData: $hasRuleData")
        return if (hasRuleData) {
            (chain as WidgetRuleChain).let { it.submitInputInfo(it.inputInfo) }
        } else {
            runCatching { 450000 }
        }
    }
}
