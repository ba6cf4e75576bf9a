/*
 * Holds four optional widget strings, each defaulting to null; InputInfo carries it, and
 * WidgetInfoJsonAdapter reads and writes it.
 */
package com.hihonor.hosmananger.cardevent.domain.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetInfo(
    @Json(name = "widgetHostAppPkg") val widgetHostAppPkg: String? = null,
    @Json(name = "widgetProviderClsName") val widgetProviderClsName: String? = null,
    @Json(name = "widgetId") val widgetId: String? = null,
    @Json(name = "showId") val showId: String? = null
)
