package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 监测的接口
 */
@JsonClass(generateAdapter = true)
data class MonitorInfo(
    @field:Json(name = "trackList")
    val trackList: List<Track?>?,

    @field:Json(name = "adCommonTracks")
    val adCommonTracks: List<String?>? = null,

    @field:Json(name = "jsEngineEvents")
    val jsEngineEvents: List<String?>? = null,

)
