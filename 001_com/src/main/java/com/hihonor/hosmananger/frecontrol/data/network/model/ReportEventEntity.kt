package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 系统事件接口model
 */
@JsonClass(generateAdapter = true)
data class ReportEventEntity(
    /**
     * 系统事件种类。
     */
    @Json(name = "type")
    var type: String,
    /**
     * 系统事件携带参数。
     */
    @Json(name = "value")
    var value: String?,
    @Json(name = "extra")
    val extra: List<ReportEventExtra>?,
)
