package com.hihonor.hosmananger.cardevent.domain.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 交互参数对象
 */
@JsonClass(generateAdapter = true)
data class InputInfo(
    @Json(name = "mediaAppId") var mediaAppId: String,
    @Json(name = "type") var type: String? = null,
    @Json(name = "value") var value: String? = null,
    @Json(name = "traceId") var traceId: String? = null,
    @Json(name = "target") val target: String = "cardManager",
    @Json(name = "widgetInfo") val widgetInfo: WidgetInfo? = null
)
