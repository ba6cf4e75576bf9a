/*
 * Holds seven optional string fields of an exposure record, each defaulting to null and mapped to
 * a JSON key equal to its property name. Values that look like flags, such as isHaveAdv, are still
 * stored as strings.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExposureResource(
    @Json(name = "showId")
    val showId: String? = null,
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "time")
    val time: String? = null,
    @Json(name = "duration")
    val duration: String? = null,
    @Json(name = "wakeUpId")
    val wakeUpId: String? = null,
    @Json(name = "isHaveAdv")
    val isHaveAdv: String? = null,
    @Json(name = "loseAdvReason")
    val loseAdvReason: String? = null,
)
