/*
 * Holds one mutable, nullable trackData string that defaults to null.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackInfo(
    @Json(name = "trackData") var trackData: String? = null
)
