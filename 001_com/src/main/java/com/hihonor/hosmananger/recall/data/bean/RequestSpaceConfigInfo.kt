/*
 * Holds the request body for a space configuration query. accessInfo is required, the other
 * properties default to null, and the location travels under the JSON key locInfo.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestSpaceConfigInfo(
    /**
     * 公参
     */
    @Json(name = "accessInfo")
    var accessInfo: AccessInfo,
    /**
     * 设备信息
     */
    @Json(name = "deviceInfo")
    var deviceInfo: DeviceInfo? = null,
    /**
     * 位置
     */
    @Json(name = "locInfo")
    var locationInfo: LocInfo? = null,
    /**
     * 其他参数
     */
    @Json(name = "paramInfo")
    var paramInfo: String? = null
)
