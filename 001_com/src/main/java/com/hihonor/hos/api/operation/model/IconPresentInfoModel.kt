package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 服务静态图标的UI信息
 *
 */
@JsonClass(generateAdapter = true)
public class IconPresentInfoModel() {
    /**
     * 名称
     */
    @Json(name = "serviceName")
    public var serviceName: String? = null

    /**
     * 品牌
     */
    @Json(name = "brandName")
    public var brandName: String? = null

    /**
     * 图标URL
     */
    @Json(name = "iconUrl")
    public var iconUrl: String? = null

    /**
     * 图标角标
     */
    @Json(name = "cornerMarkLargeUrl")
    public var cornerMarkLargeUrl: String? = null

    /**
     * 服务描述
     */
    @Json(name = "brief")
    public var brief: String? = null
}
