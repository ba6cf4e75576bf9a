/*
 * Pairs an optional base icon description with optional presentation data, both read from and
 * written to JSON through Moshi.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconInfo(
    @Json(name = "iconBaseInfo")
    val iconBaseInfo: IconBaseInfo?,
    @Json(name = "presentInfo")
    val presentInfo: PresentInfoX?
)
