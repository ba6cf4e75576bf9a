/*
 * Holds three nullable strings for an ad source, with Moshi-generated JSON mapping under matching
 * key names.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSourceInfo(
    @Json(name = "uniqueId")
    val uniqueId: String?,
    @Json(name = "boothId")
    val boothId: String?,
    @Json(name = "businessInfo")
    val businessInfo: String?,
)
