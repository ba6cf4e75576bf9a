/*
 * Holds one frequency-control rule for Moshi JSON. Only frequencyCtrlId and effectiveTimeValue are
 * non-null; the two condition fields must be passed but may be null; eight fields have defaults.
 */
package com.hihonor.hosmananger.frecontrol.data.database.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrequencyControlRulesEntity(
    var frequencyCtrlId: String,
    var frequencyCtrlFlag: String? = "",
    var ruleId: String? = "",
    var ruleSceneType: String? = "",
    var ruleCtlType: String? = "",
    var enterCondition: String?,
    var exitCondition: String?,
    var effectiveTimeValue: Long,
    var reportSwitch: String? = "",
    var extra: String? = "",
    var sessionId: String? = "",
    var insertTime: Long? = null,
)
