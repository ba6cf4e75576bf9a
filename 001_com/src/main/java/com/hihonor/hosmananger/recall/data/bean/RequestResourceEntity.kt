/*
 * Holds the request body for a resource query: access, device, location, parameter and extra data,
 * each read and written under the JSON key given by its @Json name.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestResourceEntity (
    /**
     * 公参信息
     */
    @Json(name = "accessInfo" )
    var accessInfo: AccessInfo?,
    /**
     * 设备信息
     */
    @Json(name = "deviceInfo")
    var deviceInfo: DeviceInfo?,
    /**
     * 地理位置
     */
    @Json(name = "locationInfo")
    var locationInfo: LocInfo? = null,
    /**
     * 参数集合
     */
    @Json(name = "paramInfo")
    var paramInfo: ParamEntity?,
    /**
     * 其他参数
     */
    @Json(name = "extraInfo")
    var extraInfo: String ? = null
)
