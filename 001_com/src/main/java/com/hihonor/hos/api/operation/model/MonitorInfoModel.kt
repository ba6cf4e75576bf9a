/*
 * Holds two nullable lists, one of TrackListModel items and one of plain strings, which Moshi maps
 * to same-named JSON keys.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MonitorInfoModel {
  @Json(name = "trackList")
  var trackList: List<TrackListModel>? = null

  @Json(name = "adCommonTracks")
  var adCommonTracks: List<String>? = null
}
