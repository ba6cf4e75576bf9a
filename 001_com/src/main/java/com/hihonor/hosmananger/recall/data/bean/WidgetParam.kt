/*
 * Carries five nullable strings for showing a widget: minimum API level, minimum version, class
 * name, package name and version code.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetParam(
    @Json(name = "minAndroidApiLevel")
    val minAndroidApiLevel: String?,
    @Json(name = "minVersion")
    val minVersion: String?,
    @Json(name = "showClassName")
    val showClassName: String?,
    @Json(name = "showPackageName")
    val showPackageName: String?,
    @Json(name = "versionCode")
    val versionCode: String?,
)
