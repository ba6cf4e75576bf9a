/*
 * Describes one recall entry: a recallType string plus up to three optional app-info objects, each
 * mapped from the JSON key of the same name.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecallListInfo(
    @Json(name = "recallType") val recallType: String?,

    //召回应用升级信息
    @Json(name = "appInfoForUpdater") val appInfoForUpdater: AppInfoForUpdaterInfo?,

    //召回应用预装信息
    @Json(name = "appInfoForPreload") val appInfoForPreload: AppInfoForPreloadInfo?,

    //agsdk 返回的体验分发
    @Json(name = "appInfoForAGSdk") val appInfoForAGSdk: AppInfoForAGSdk?,
)
