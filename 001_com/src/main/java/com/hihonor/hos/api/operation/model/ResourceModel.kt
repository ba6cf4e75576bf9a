/*
 * Holds one resource slot record read from JSON: a slot code string plus eleven nested info
 * objects. Every property is mutable and starts null, so any key missing from the input stays null
 * on the parsed object. Each @Json name equals its property name and is the key that
 * ResourceModelJsonAdapter reads and writes.
 */
package com.hihonor.hos.api.operation.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ResourceModel {

    /**
     * 资源位Id
     */
    @Json(name = "spaceCode")
    var spaceCode: String? = null

    /**
     * 资源位基础信息
     */
    @Json(name = "baseInfo")
    var baseInfo: BaseInfoModel? = null

    /**
     * 资源位链接信息
     */
    @Json(name = "linkInfo")
    var linkInfo: LinkInfoModel? = null

    /**
     * 资源位Banner信息
     */
    @Json(name = "bannerInfo")
    var bannerInfo: BannerInfoModel? = null

    /**
     * 资源位Icon信息
     */
    @Json(name = "iconInfo")
    var iconInfo: IconInfoModel? = null

    /**
     * 资源位Card信息
     */
    @Json(name = "cardInfo")
    var cardInfo: CardInfoModel? = null

    /**
     * 召回信息
     */
    @Json(name = "recallInfo")
    var recallInfo: RecallInfoModel? = null

    /**
     * 业务信息
     */
    @Json(name = "businessInfo")
    var businessInfo: BusinessInfoModel? = null

    /**
     * 监控信息
     */
    @Json(name = "monitorInfo")
    var monitorInfo: MonitorInfoModel? = null

    /**
     * 媒资申请中台
     */
    @Json(name = "launchInfo")
    var launchInfo: LaunchInfoModel? = null

    /**
     * 临时扩展信息
     */
    @Json(name = "tempInfo")
    var tempInfo: TempInfoModel? = null

    /**
     * APP扩展信息
     */
    @Json(name = "appInfo")
    var appInfo: AppExInfoModel? = null
}
