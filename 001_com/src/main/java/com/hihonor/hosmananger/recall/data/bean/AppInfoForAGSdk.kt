/*
 * Holds sixteen nullable app details, each mapped to the JSON key of the same name. The companion
 * adapter reads and writes those keys.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so the adapter has to pass every value in. A key missing from the
 * JSON ends up as null. permissions is the only list-valued field.
 */
@JsonClass(generateAdapter = true)
data class AppInfoForAGSdk(
    @Json(name = "appName") val appName: String?,
    @Json(name = "appPkgName") val appPkgName: String?,
    @Json(name = "appIcon") val appIcon: String?,
    @Json(name = "apkSize") val apkSize: String?,
    @Json(name = "apkVersion") val apkVersion: String?,
    @Json(name = "officialWebsiteUrl") val officialWebsiteUrl: String?,
    @Json(name = "apkDownloadUrl") val apkDownloadUrl: String?,
    @Json(name = "apkSign") val apkSign: String?,
    @Json(name = "landingPageUrl") val landingPageUrl: String?,
    @Json(name = "privacyPageUrl") val privacyPageUrl: String?,
    @Json(name = "permissions") val permissions: List<String>?,
    @Json(name = "permissionsUrl") val permissionsUrl: String?,
    @Json(name = "landingPageType") val landingPageType: String?,
    @Json(name = "developerName") val developerName: String?,
    @Json(name = "developerId") val developerId: String?,
    @Json(name = "introUrl") val introUrl: String?
)
