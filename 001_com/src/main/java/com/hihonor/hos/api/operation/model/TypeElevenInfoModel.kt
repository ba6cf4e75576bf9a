/*
 * Holds five nullable String properties, each bound by @Json to the JSON key of the same name and
 * null until assigned.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with TypeElevenInfoModelJsonAdapter, which relies on the
 * no-argument constructor and the settable properties declared here.
 */
@JsonClass(generateAdapter = true)
class TypeElevenInfoModel {

    /**
     * 右上角标左下角角标位置
     * cornerMarkSmallLoc
     * 卡片右上角角标左下角角标位置
     */
    @Json(name = "cornerMarkSmallLoc")
    var cornerMarkSmallLoc: String? = null

    /**
     * 右上角标左下角角标大小
     * cornerMarkSmallSize
     * 卡片右上角角标大小
     */
    @Json(name = "cornerMarkSmallSize")
    var cornerMarkSmallSize: String? = null

    /**
     * 右上角标左下角角标
     * cornerMarkSmallUrl
     * 卡片右上角角标的url地址
     */
    @Json(name = "cornerMarkSmallUrl")
    var cornerMarkSmallUrl: String? = null

    /**
     * 右上角上角标URL尺寸
     * iconSize
     * 卡片右上角标的大小
     */
    @Json(name = "iconSize")
    var iconSize: String? = null

    /**
     * 右上角上角标URL
     * iconUrl
     * 卡片右上角标
     */
    @Json(name = "iconUrl")
    var iconUrl: String? = null
}
