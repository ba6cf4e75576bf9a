/*
 * Holds four aging limits as mutable Long properties. Each property has a default and a JSON key
 * equal to its name, so missing keys keep their defaults.
 */
package com.hihonor.hosmananger.track.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceAgingConfig(
    @Json(name = "agingCheckInterval")
    var agingCheckInterval: Long = 1,
    @Json(name = "limitAgingTime")
    var limitAgingTime: Long = 4,
    @Json(name = "limitAgingNum")
    var limitAgingNum: Long = 1000,
    @Json(name = "limitAgileAgingTime")
    var limitAgileAgingTime: Long = 720
)
