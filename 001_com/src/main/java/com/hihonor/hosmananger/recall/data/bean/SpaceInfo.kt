package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Description: 空间信息
 */
@JsonClass(generateAdapter = true)
data class SpaceInfo (
    @Json(name = "boothId") var spaceCode: String?,//空间ID
    @Json(name = "boothWidth") var bannerWidth: String? = null, //广告位-宽
    @Json(name = "boothHeight") var bannerHeight: String? = null, //广告位-高
    @Json(name = "specTransCount") var specTransCount: Int? = null,//空间的累积次数
)
