/*
 * Runs a list of InputInfoProcessor steps as a chain. proceedRules builds the chain for the next
 * index with the given info and hands it to the processor at the current index. That processor may
 * call submitInputInfo on the new chain to continue. An index past the list end throws
 * IndexOutOfBoundsException.
 */
package almeza

import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo

class WidgetRuleChain(
    private val ruleExecutors: List<InputInfoProcessor>,
    private val ruleChainIndex: Int,
    override val inputInfo: InputInfo
) : InputInfoReporter {

    suspend fun proceedRules(info: InputInfo): Result<Int> {
        val nextRuleChain = WidgetRuleChain(
            ruleExecutors = ruleExecutors,
            ruleChainIndex = ruleChainIndex + 1,
            inputInfo = info
        )
        val ruleExecutor = ruleExecutors[ruleChainIndex]
        // The logged index is the next chain's index, one above the executor being run.
        HosLogger.instance.logInfo("widget realProceed ruleExecutor: $ruleExecutor, ruleChainIndex: ${nextRuleChain.ruleChainIndex}")
        return ruleExecutor.handleInput(nextRuleChain)
    }

    override suspend fun submitInputInfo(info: InputInfo): Result<Int> {
        return proceedRules(info)
    }
}
