/*
 * Request body holding access info, device info and a parameter string. Only extraInfo has a
 * default, null, so that key may be omitted.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestCommonResourceEntity(
    @Json(name = "accessInfo")
    var accessInfo: AccessInfo?,
    @Json(name = "deviceInfo")
    var deviceInfo: RecommendResDeviceInfo?,
    @Json(name = "paramInfo")
    var paramInfo: String?,
    @Json(name = "extraInfo")
    var extraInfo: String? = null,
)
