/*
 * JSON body of a recent-services request. Only mode is required; a missing id, count or
 * resourceType takes its default. The three nullable fields become null when absent.
 */
package com.hihonor.hosmananger.recentservice.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recent(
    @Json(name = "mode") val mode: String,
    @Json(name = "id") val id: String = "",
    @Json(name = "count") val count: Int = 0,
    @Json(name = "resourceType") var resourceType: String = "",
    @Json(name = "includeClassifyCode") var includeClassifyCode: String?,
    @Json(name = "excludeClassifyCode") var excludeClassifyCode: String?,
    @Json(name = "services") val services: String?
)
