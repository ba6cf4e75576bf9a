package com.hihonor.hosmananger.frecontrol.data

/**
 * Converts each inner enterCondition element, keeping group nesting and order. A null list stays
 * null, and exitCondition passes through unchanged.
 */
fun FreControlRuleJson.toDomainModel(): FreControlRuleItem {
    return FreControlRuleItem(
        ruleId = this.ruleId,
        ruleSceneType = this.ruleSceneType,
        ruleCtlType = this.ruleCtlType,
        enterCondition = this.enterCondition?.map { group ->
            group.map { condition -> condition.toDomainModel() }
        },
        exitCondition = this.exitCondition,
        reportSwitch = this.reportSwitch,
        ruleFlag = this.ruleFlag,
        effectiveTimeValue = this.effectiveTimeValue
    )
}
