/*
 * Models one enter condition decoded by EnterConditionJsonJsonAdapter: string-valued time-window
 * settings and threshold, one nested exit condition and a list of combined conditions.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so the adapter can build an instance when keys are missing; id,
 * action, needDistinct and threshold are var and can change after decoding.
 */
@JsonClass(generateAdapter = true)
data class EnterConditionJson(
    @Json(name = "id") var id: String? = null,
    @Json(name = "action") var action: String? = null,
    @Json(name = "needDistinct") var needDistinct: Boolean? = null,
    @Json(name = "calTimePeriodType") val calTimePeriodType: String? = null,
    @Json(name = "calCrossDay") val calCrossDay: Boolean? = null,
    @Json(name = "calTimePeriod") val calTimePeriod: String? = null,

    @Json(name = "absStartTime") val absStartTime: String? = null,
    @Json(name = "absEndTime") val absEndTime: String? = null,
    @Json(name = "threshold") var threshold: String? = null,
    @Json(name = "exitCondition") val exitCondition: ExitConditionJson? = null,
    @Json(name = "combineConditions") val combineConditions: List<CombineConditionJson>? = null,
)
