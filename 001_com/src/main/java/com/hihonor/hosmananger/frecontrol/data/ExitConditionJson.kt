package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 退出条件配置
 *
 * @param calendarDay 生效日历
 */
@JsonClass(generateAdapter = true)
data class ExitConditionJson(
    @Json(name = "calendarDay") val calendarDay: Boolean?,
    @Json(name = "effectiveTimePeriod") val effectiveTimePeriod: String?
)
