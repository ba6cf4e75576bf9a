/*
 * Groups the three nested request objects, deviceInfo, accessInfo and paramInfo, into one
 * required, non-null request body.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceRequestInfo(
    @Json(name = "deviceInfo")
    val deviceInfo: DeviceInfo,
    @Json(name = "accessInfo")
    val accessInfo: AccessInfo,
    @Json(name = "paramInfo")
    val paramInfo: ParamInfo
)
