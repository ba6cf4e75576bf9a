/*
 * Holds an event name and its track URL; both are mutable and nullable.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackUrls(
    @Json(name = "event")
    var event: String?,
    @Json(name = "trackUrl")
    var trackUrl: String?,
)
