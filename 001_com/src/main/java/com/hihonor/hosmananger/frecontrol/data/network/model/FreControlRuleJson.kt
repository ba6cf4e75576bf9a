/*
 * Models one frequency-control rule for a Moshi generated adapter, with every field nullable so
 * absent JSON keys read as null. enterCondition is a list of lists of EnterConditionJson, and
 * exitCondition is a single ExitConditionJson.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class FreControlRuleJson(

    @Json(name = "ruleId")
    val ruleId: String?,

    @Json(name = "ruleSceneType")
    val ruleSceneType: String?,

    @Json(name = "ruleCtlType")
    val ruleCtlType: String?,

    @Json(name = "enterCondition")
    val enterCondition: List<List<EnterConditionJson>>?,

    @Json(name = "exitCondition")
    val exitCondition: ExitConditionJson?,

    @Json(name = "reportSwitch")
    val reportSwitch: String?,

    @Json(name = "ruleFlag")
    val ruleFlag: String?,

    @Json(name = "effectiveTimeValue")
    val effectiveTimeValue: String?
    )
