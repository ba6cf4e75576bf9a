package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 广告信息
 *
 * @property [adId] 广告的内容ID
 */
@JsonClass(generateAdapter = true)
data class HwAdInfo(
    @Json(name = "adId")
    val adId: String?,
    @Json(name = "material")
    val material: Material?
)
