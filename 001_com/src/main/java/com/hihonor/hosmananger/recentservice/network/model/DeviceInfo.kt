/*
 * Carries the deviceInfo JSON object with two required, non-null strings, os and osv.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(
    @Json(name = "os")
    val os: String,
    @Json(name = "osv")
    val osv: String,
)
