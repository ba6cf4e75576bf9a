package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 系统事件接口model
 */
@JsonClass(generateAdapter = true)
data class ReportEventExtra(
    /**
     * 目标类型。
     */
    @Json(name = "target")
    var target: String,
    /**
     * 携带的参数。
     */
    @Json(name = "params")
    var params: String?,
    /**
     * 上报使用。sessionId。
     */
    @Json(name = "sessionId")
    var sessionId: String? = null,
    @Json(name = "reportInfo")
    var reportInfo: String? = null,
    /**
     * 上报使用。traceId。
     */
    @Json(name = "traceId")
    var traceId: String = "",
)
