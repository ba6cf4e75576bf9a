package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 上报数据
 */
@JsonClass(generateAdapter = true)
data class ReportInfo(
    @Json(name = "launchId") val launchId: String?,
    @Json(name = "activityId")val activityId: String?,
    @Json(name = "requestId")val requestId: String?,
    @Json(name = "displayExpirationTime")val displayExpirationTime: String?,
    @Json(name = "apiCode")val apiCode: String?,
    @Json(name = "spaceCode")val spaceCode: String?,
    @Json(name = "recallSpaceCode")val recallSpaceCode: String?
)
