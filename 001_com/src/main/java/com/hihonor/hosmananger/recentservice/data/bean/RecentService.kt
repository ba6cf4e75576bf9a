/*
 * JSON record of one recent service. Its mutable fields map one-to-one onto JSON keys.
 * resourceType is non-null with no default, so it must be present. clickTimestamp falls back to 0
 * and mediaAppId to null.
 */
package com.hihonor.hosmananger.recentservice.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentService(
    @Json(name = "serviceId") var serviceId: String?,
    @Json(name = "serviceUid") var serviceUid: String?,
    @Json(name = "resourceType") var resourceType: String,
    @Json(name = "clickTimestamp") var clickTimestamp: Long = 0L,
    @Json(name = "classifyInfo") var classifyInfo: String?,
    @Json(name = "extraJs") var extraJs: String?,
    @Json(name = "resource") var resource: String?,
    @Json(name = "mediaAppId") var mediaAppId: String? = null
    )
