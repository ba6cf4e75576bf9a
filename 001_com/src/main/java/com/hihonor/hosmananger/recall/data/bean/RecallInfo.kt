/*
 * Response bean decoded from JSON by key name; every property is nullable, so a missing key simply
 * leaves null.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecallInfo(
    @Json(name = "appInfoForUpdater") val appInfoForUpdater: AppInfoForUpdaterInfo?,
    @Json(name = "downloadType") val downloadType: Int?,
    @Json(name = "recallList") val recallList: List<RecallListInfo>?
)
