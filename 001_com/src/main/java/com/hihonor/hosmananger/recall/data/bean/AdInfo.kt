package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 召回广告
 * @property adId String? adId
 * @property adRequestId String? adRequestId
 * @property impId String? impId
 * @property adp String? 广告位
 * @property adUnitId String? 广告单元ID
 * @property adType String? 广告样式
 * @property mediaId String? 媒体ID
 * @property extraJson String? 广告额外信息
 * @property storeChannel String?
 * @property subChannel String?
 * @property channelInfo String?
 */
@JsonClass(generateAdapter = true)
public data class AdInfo(
    @Json(name = "adId") val adId: String?,
    @Json(name = "adRequestId") val adRequestId: String?,
    @Json(name = "impId") val impId: String?,
    @Json(name = "adp") val adp: String?,
    @Json(name = "adUnitId") val adUnitId: String?,
    @Json(name = "adType") val adType: String?,
    @Json(name = "mediaId") val mediaId: String?,
    @Json(name = "extraJson") val extraJson: String?,
    @Json(name = "storeChannel") val storeChannel: String?,
    @Json(name = "subChannel") val subChannel: String?,
    @Json(name = "channelInfo") val channelInfo: String?,
)
