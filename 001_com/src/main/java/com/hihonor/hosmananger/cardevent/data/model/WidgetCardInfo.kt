/*
 * Holds three nullable strings, the widget package, app fingerprint and widget class, read from
 * keys pkgName, fingerPrint and className.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetCardInfo(
    @Json(name = "pkgName") val widgetPkgName: String?,
    @Json(name = "fingerPrint")
    val appFingerPrint: String?,
    @Json(name = "className")
    val widgetClassName: String?,
)
