/*
 * Holds one app entry as read from or written to JSON, with each property bound to the JSON key of
 * the same name; every property is nullable, so an absent key or a JSON null leaves that property
 * null.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi serialises this type through
 * AppInfoForUpdaterInfoJsonAdapter in this package instead of by reflection.
 */
@JsonClass(generateAdapter = true)
data class AppInfoForUpdaterInfo(
    @Json(name = "appName") val appName: String?,
    @Json(name = "appPkgName") val appPkgName: String?,
    @Json(name = "appIcon") val appIcon: String?,
    @Json(name = "apkSize") val apkSize: Long?,
    @Json(name = "apkVersion") val apkVersion: String?,
    @Json(name = "officialWebsiteUrl") val officialWebsiteUrl: String?,
    @Json(name = "apkDownloadUrl") val apkDownloadUrl: String?,
    @Json(name = "apkSign") val apkSign: String?,
    @Json(name = "sdkUser") val sdkUser: String?,
    @Json(name = "landingPageUrl") val landingPageUrl: String?,
    @Json(name = "privacyPageUrl") val privacyPageUrl:String?,
    @Json(name="permissions") val permissions: List<String>?,
    @Json(name="permissionsUrl") val permissionsUrl: String?,
    @Json(name="developerName") val developerName: String?,
    @Json(name="developerId") val developerId: String?,
    @Json(name="introUrl") val introUrl: String?,
)
