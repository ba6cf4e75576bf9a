/*
 * Holds five optional string values: package name, class name, versions and API level. Moshi binds
 * each to the JSON key of the same name, and each is null until set.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WidgetParamModel {
    @Json(name = "showPackageName")
    var showPackageName: String? = null

    @Json(name = "showClassName")
    var showClassName: String? = null

    @Json(name = "minVersion")
    var minVersion: String? = null

    @Json(name = "versionCode")
    var versionCode: String? = null

    @Json(name = "minAndroidApiLevel")
    var minAndroidApiLevel: String? = null
}
