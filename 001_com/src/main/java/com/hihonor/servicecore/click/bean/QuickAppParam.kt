/*
 * Holds five nullable strings, including minPlatformVersion, that the generated Moshi adapter maps
 * to and from one JSON object. Absent keys stay null.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAppParam(
    @Json(name = "appName")
    internal val appName: String?,
    @Json(name = "deepLink")
    internal val deepLink: String?,
    @Json(name = "minPlatformVersion")
    internal val minPlatformVersion: String?,
    @Json(name = "minVersionCode")
    internal val minVersionCode: String?,
    @Json(name = "pkgName")
    internal val pkgName: String?
)
