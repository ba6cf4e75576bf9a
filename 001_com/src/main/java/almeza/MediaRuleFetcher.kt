/*
 * Turns the media rule looked up for an input into an ordered list of processors. A found rule
 * yields a whitelist check flagged true followed by count, interval, battery and temperature
 * checks built from the rule's fields. When no rule is found, the list holds only a whitelist
 * check flagged false.
 */
package almeza

import com.hihonor.hosmananger.cardevent.data.model.MediaRuleInfo
import com.hihonor.hosmananger.cardevent.data.model.RuleInfo
import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo

internal class MediaRuleFetcher {
    /**
     * Created on first use and then reused by every fetchRules call on this instance.
     */
    private val ruleSource by lazy { RuleGetter() }

    suspend fun fetchRules(info: InputInfo): List<InputInfoProcessor> {
        val mediaRule: MediaRuleInfo? = ruleSource.getRuleInfo(info)
        val rules = mutableListOf<InputInfoProcessor>()
        // A null MediaRuleInfo and one whose ruleInfo is null both take the else branch.
        val ruleInfo: RuleInfo? = mediaRule?.ruleInfo

        // 直接添加规则执行器
        if (ruleInfo != null) {
            rules.add(WhiteListRuleExecutor(true))
            rules.add(NotifyTimesRuleExecutor(ruleInfo.maxReceptionTimes))
            rules.add(NotifyIntervalRuleExecutor(ruleInfo.minReceptionInterval))
            rules.add(PowerRuleExecutor(ruleInfo.lowBatteryAllowed))
            rules.add(TemperatureRuleExecutor(ruleInfo.highTemperatureAllowed))
        } else {
            // 无有效规则时只添加白名单规则
            rules.add(WhiteListRuleExecutor(false))
        }
        return rules
    }

}
