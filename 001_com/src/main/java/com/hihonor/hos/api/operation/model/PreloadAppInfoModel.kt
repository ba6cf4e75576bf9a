/*
 * Holds an app package name and a landing page URL for Moshi JSON conversion; both properties
 * start null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PreloadAppInfoModel {
    /** Application package name. */
    @Json(name = "appPkgName")
    var appPkgName: String? = null

    /** Landing page URL. */
    @Json(name = "landingPageUrl")
    var landingPageUrl: String? = null
}
