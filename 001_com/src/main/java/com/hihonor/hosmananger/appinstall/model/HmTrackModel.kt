/*
 * Holds two lists of track data that HmTrackModelJsonAdapter reads and writes under the keys
 * "trackList" and "commonTrack"; both stay null until set.
 */
package com.hihonor.hosmananger.appinstall.model

import com.hihonor.hosmananger.recall.data.bean.Track
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HmTrackModel {
    @Json(name = "trackList")
    var trackList: List<Track>? = null

    @Json(name = "commonTrack")
    var commonTrack: List<String>? = null
}
