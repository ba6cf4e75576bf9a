/*
 * Moshi model of one rule as read from JSON. Every field is nullable, so an absent key simply
 * stays null. enterCondition is a list of groups, each group a list of conditions.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreControlRuleJson(
    @Json(name = "ruleId") val ruleId: String?,
    @Json(name = "ruleSceneType") val ruleSceneType: String?,
    @Json(name = "ruleCtlType") val ruleCtlType: String?,
    @Json(name = "enterCondition") val enterCondition: List<List<EnterConditionJson>>?,
    @Json(name = "exitCondition") val exitCondition: ExitConditionJson?,
    @Json(name = "reportSwitch") val reportSwitch: String?,
    @Json(name = "ruleFlag") val ruleFlag: String?,
    @Json(name = "effectiveTimeValue") val effectiveTimeValue: String?
)
