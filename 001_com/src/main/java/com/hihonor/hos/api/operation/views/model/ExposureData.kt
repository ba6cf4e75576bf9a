package com.hihonor.hos.api.operation.views.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 曝光数据
 * @property showId 展示ID
 * @property state 曝光状态
 * @property time 曝光时间
 * @property duration 曝光时长
 */
@JsonClass(generateAdapter = true)
data class ExposureData(
    @Json(name = "showId") val showId: String,
    @Json(name = "state") val state: String,
    @Json(name = "time") val time: Long,
    @Json(name = "duration") val duration: Long
)
