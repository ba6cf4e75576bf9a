/*
 * Describes one tracking entry: an event type, a URL, a protocol and a track type, all optional
 * strings bound to same-named JSON keys.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrackListModel {

    @Json(name = "eventType")
    var eventType: String? = null

    @Json(name = "trackUrl")
    var trackUrl:String? =  null

    @Json(name = "protocol")
    var protocol: String? = null

    @Json(name = "trackType")
    var trackType: String? = null
}
