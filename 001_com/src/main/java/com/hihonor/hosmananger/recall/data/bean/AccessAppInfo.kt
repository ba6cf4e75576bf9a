/*
 * Moshi-mapped holder for an optional total count string and an optional list of AppInfo entries.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessAppInfo(
    @Json(name = "totalCount") val totalCount: String? = null,
    @Json(name = "accessAppList") var accessAppList: List<AppInfo>? = null
)
