/*
 * Holds the banner fields read from one JSON object. Each field is a nullable string under the key
 * of the same name, so any key may be absent or null without failing construction.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerBaseInfo(
    @Json(name = "coverPicUrl")
    val coverPicUrl: String?,
    @Json(name = "target")
    val target: String?,
    @Json(name = "coverPicUnfoldUrl")
    val coverPicUnfoldUrl: String?,
    @Json(name = "bannerName")
    val bannerName: String?,
    @Json(name = "brief")
    val brief: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "bannerSize")
    val bannerSize: String?,
    @Json(name = "brand")
    val brand: String?
)
