/*
 * Carries five optional string fields, each bound by @Json to the JSON key of the same name; all
 * start null, so absent keys stay null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JSParamModel {

    @Json(name = "versionCode")
    var versionCode: String? = null

    @Json(name = "showPackageName")
    var showPackageName: String? = null

    @Json(name = "showUrl")
    var showUrl: String? = null

    @Json(name = "minPlatformVersion")
    var minPlatformVersion: String? = null

    @Json(name = "preload")
    var preload: String? = null
}
