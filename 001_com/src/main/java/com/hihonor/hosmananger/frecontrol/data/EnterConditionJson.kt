package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 进入条件配置
 *
 * @param action 动作类型
 * @param calCrossDay 允许跨过0点
 * @param calTimePeriod 统计时间段
 */
@JsonClass(generateAdapter = true)
data class EnterConditionJson(
    @Json(name = "action") val action: String?,
    @Json(name = "calTimePeriodType") val calTimePeriodType: String?,
    @Json(name = "calCrossDay") val calCrossDay: Boolean?,
    @Json(name = "calTimePeriod") val calTimePeriod: String?,
    @Json(name = "absStartTime") val absStartTime: String?,
    @Json(name = "absEndTime") val absEndTime: String?,
    @Json(name = "threshold") val threshold: String?
)
