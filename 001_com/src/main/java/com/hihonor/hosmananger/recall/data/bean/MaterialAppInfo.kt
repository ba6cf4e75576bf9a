/*
 * Holds one app's listing, launch and download details as read from JSON by Moshi. Each property
 * is a nullable var, so a key that is absent or null gives null rather than failing the parse, and
 * any value can be changed after parsing. Download parameters and permissions are nested objects
 * that Moshi reads with adapters for their own types.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaterialAppInfo(
    @Json(name = "appId") var appId: String?,
    @Json(name = "packageName") var packageName: String?,
    @Json(name = "appName") var appName: String?,
    @Json(name = "description") var description: String?,
    @Json(name = "developerName") var developerName: String?,
    @Json(name = "packageType") var packageType: Int?,
    @Json(name = "openUrl") var openUrl: String?,
    @Json(name = "versionCode") var versionCode: String?,
    @Json(name = "versionName") var versionName: String?,
    @Json(name = "icon") var icon: String?,
    @Json(name = "secCategory") var secCategory: String?,
    @Json(name = "thirdCategory") var thirdCategory: String?,
    @Json(name = "size") var size: Int?,
    @Json(name = "sizeDesc") var sizeDesc: String?,
    @Json(name = "downloads") var downloads: String?,
    @Json(name = "downloadDesc") var downloadDesc: String?,
    @Json(name = "stars") var stars: String?,
    @Json(name = "releaseDate") var releaseDate: String?,
    @Json(name = "memo") var memo: String?,
    @Json(name = "downloadLink") var downloadLink: String?,
    @Json(name = "downloadParam") var downloadParam: DownloadParam?,
    @Json(name = "adWapUrl") var adWapUrl: String?,
    @Json(name = "adDeepLink") var adDeepLink: String?,
    @Json(name = "clickWapUrl") var clickWapUrl: String?,
    @Json(name = "clickDeepLink") var clickDeepLink: String?,
    @Json(name = "privacyUrl") var privacyUrl: String?,
    @Json(name = "permission") var permission: List<Permission>?
)
