/*
 * Four integer settings: maxReceptionTimes defaults to -1 and highTemperatureAllowed to 3, while
 * minReceptionInterval and lowBatteryAllowed have no default and must be passed.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class RuleInfo(
    @Json(name = "maxReceptionTimes") val maxReceptionTimes: Int = -1,
    @Json(name = "minReceptionInterval") val minReceptionInterval: Int,
    @Json(name = "lowBatteryAllowed") val lowBatteryAllowed: Int,
    @Json(name = "highTemperatureAllowed") val highTemperatureAllowed: Int = 3,
)
