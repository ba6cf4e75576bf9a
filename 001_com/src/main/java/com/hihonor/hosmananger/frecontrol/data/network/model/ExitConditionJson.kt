/*
 * Holds the two exit settings nested under an enter condition, both nullable, with no defaults.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExitConditionJson(
    @Json(name = "calendarDay") val calendarDay: Boolean?,
    @Json(name = "effectiveTimePeriod") val effectiveTimePeriod: String?,
)
