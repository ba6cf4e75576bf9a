/*
 * Holds non-null lon and lat strings with no defaults, plus an optional coodSystem, mapped by
 * Moshi to same-named JSON keys.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoInfo(
    @Json(name = "lon")
    var lon: String,
    @Json(name = "lat")
    var lat: String,
    @Json(name = "coodSystem")
    var coodSystem: String? = null,)
