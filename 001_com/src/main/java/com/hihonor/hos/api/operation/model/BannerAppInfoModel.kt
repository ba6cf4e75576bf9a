/*
 * Carries three nullable strings for a banner's app, mapped to the JSON keys "pkgName", "appName"
 * and "appId".
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerAppInfoModel {
    @Json(name = "pkgName")
    var pkgName: String? = null

    @Json(name = "appName")
    var appName: String? = null

    @Json(name = "appId")
    var appId: String? = null
}
