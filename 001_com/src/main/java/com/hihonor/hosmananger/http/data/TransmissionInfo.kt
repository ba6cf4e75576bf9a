/*
 * Wraps one nullable TrackInfo under the JSON key trackInfo, with no default.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransmissionInfo(
    @Json(name = "trackInfo") val trackInfo: TrackInfo?
)
