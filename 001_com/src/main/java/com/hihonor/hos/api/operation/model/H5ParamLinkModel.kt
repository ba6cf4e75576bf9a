/*
 * Holds a nullable app name and deep link under JSON keys that match the property names.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class H5ParamLinkModel {
    @Json(name = "appName")
    var appName: String? = null

    @Json(name = "deepLink")
    var deepLink: String? = null
}
