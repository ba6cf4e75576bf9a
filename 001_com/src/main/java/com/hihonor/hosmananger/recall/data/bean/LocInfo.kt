/*
 * Moshi-mapped location record: an optional city code and nested geographic info, both defaulting
 * to null.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocInfo(
    @Json(name = "cityCode")
    var cityCode: String? = null,
    @Json(name = "geoInfo")
    var geoInfo: GeoInfo? = null
)
