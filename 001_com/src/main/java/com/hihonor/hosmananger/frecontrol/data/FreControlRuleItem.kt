/*
 * Domain-side rule record that matches the parsed JSON rule field for field, except that enter
 * conditions hold EnterConditionInfo.
 */
package com.hihonor.hosmananger.frecontrol.data

data class FreControlRuleItem(
    val ruleId: String?,
    val ruleSceneType: String?,
    val ruleCtlType: String?,
    val enterCondition: List<List<EnterConditionInfo>>?,
    val exitCondition: ExitConditionJson?,
    val reportSwitch: String?,
    val ruleFlag: String?,
    val effectiveTimeValue: String?
)
