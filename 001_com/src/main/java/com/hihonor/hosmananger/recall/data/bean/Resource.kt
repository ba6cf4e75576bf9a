package com.hihonor.hosmananger.recall.data.bean

import com.hihonor.servicecore.click.bean.LinkInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 资源
@JsonClass(generateAdapter = true)
data class Resource(
    @Json(name = "bannerInfo")  val bannerInfo: BannerInfo?,
    @Json(name = "baseInfo") val baseInfo: BaseInfo?,
    @Json(name = "businessInfo") val businessInfo: BusinessInfo?,
    @Json(name = "recallInfo") val recallInfo: RecallInfo?,
    // 卡片信息
    @Json(name = "cardInfo") var cardInfo: CardInfo?,
    @Json(name = "iconInfo") val iconInfo: IconInfo?,
    @Json(name = "linkInfo") val linkInfo: LinkInfo?,
    @Json(name = "monitorInfo") val monitorInfo: MonitorInfo?,
    @Json(name = "spaceCode") var spaceCode: String?,
    @Json(name = "launchInfo") var launchInfo: LaunchInfo?,
    @Json(name = "appInfo") var appInfo: AppInfoExt?,
    @Json(name = "time") var time: String?,
    @Json(name = "packageName") var packageName: String?
)
