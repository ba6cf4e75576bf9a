/*
 * Top-level banner record that joins the base fields and the extra info, each of them optional in
 * the JSON.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerInfo(
    @Json(name = "bannerBaseInfo")
    val bannerBaseInfo: BannerBaseInfo?,
    @Json(name = "bannerExtInfo")
    val bannerExtInfo: BannerExtInfo?
)
