package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter creates this with the no-arg constructor and sets each var. titleColor and
 * newIconSize are read as plain strings, with no colour or size parsing.
 */
@JsonClass(generateAdapter = true)
class TypeSevenInfoModel {

    /**
     * 背景图
     * backgroundUrl
     * 卡片背景图
     */
    @Json(name = "backgroundUrl")
    var backgroundUrl: String? = null

    /**
     * 主标题
     * title
     * 文本内容
     */
    @Json(name = "title")
    var title: String? = null

    /**
     * 主标题颜色
     * titleColor
     */
    @Json(name = "titleColor")
    var titleColor: String? = null

    /**
     * 图标尺寸
     * newIconSize
     * icon尺寸
     */
    @Json(name = "newIconSize")
    var newIconSize: String? = null

    /**
     * 右上角icon尺寸
     * iconSize
     * icon尺寸
     */
    @Json(name = "iconSize")
    var iconSize: String? = null

    /**
     * 右上角icon
     * iconUrl
     * icon图标
     */
    @Json(name = "iconUrl")
    var iconUrl: String? = null
}
