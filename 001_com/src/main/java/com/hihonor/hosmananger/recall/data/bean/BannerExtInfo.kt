/*
 * Pairs two optional nested objects read from JSON, either of which may be missing or null.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerExtInfo(
    @Json(name = "dpRelativeCardInfo")
    val dpRelativeCardInfo: DpRelativeCardInfo?,
    @Json(name = "adExtInfo")
    val adExtInfo: AdExtInfo?
)
