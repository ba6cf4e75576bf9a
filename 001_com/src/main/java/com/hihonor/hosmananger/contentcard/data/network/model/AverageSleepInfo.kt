/*
 * One average-sleep record from JSON; age and sleepTimeSecond are strings, sex is an integer, all
 * required.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AverageSleepInfo(
    @Json(name = "age") val age: String,
    @Json(name = "sex") val sex: Int,
    @Json(name = "sleepTimeSecond") val sleepTimeSecond: String
)
