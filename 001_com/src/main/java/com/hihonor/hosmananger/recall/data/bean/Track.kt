package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 回传的bean
 */
@JsonClass(generateAdapter = true)
data class Track(
    @Json(name = "eventType")
    val eventType: String?,
    @Json(name = "protocol")
    val protocol: Double?,
    @Json(name = "trackUrl")
    val trackUrl: String?,
    @Json(name = "trackType")
    val trackType: String?,
)
