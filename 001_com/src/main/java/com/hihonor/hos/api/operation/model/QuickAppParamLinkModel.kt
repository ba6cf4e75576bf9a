package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds QuickAppParamLinkModelJsonAdapter by name, so renaming either class or the package
 * breaks that lookup.
 */
@JsonClass(generateAdapter = true)
class QuickAppParamLinkModel {
    /** Quick App Name. */
    @Json(name = "appName")
    var appName: String? = null

    /** Deep link. */
    @Json(name = "deepLink")
    var deepLink: String? = null

    /** Minimum platform version. */
    @Json(name = "minPlatformVersion")
    var minPlatformVersion: String? = null

    /** Minimum version code. */
    @Json(name = "minVersionCode")
    var minVersionCode: String? = null

    /** Quick application package name. */
    @Json(name = "pkgName")
    var pkgName: String? = null
}
