package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter needs the no-arg constructor and mutable vars. A missing key leaves its
 * field null.
 */
@JsonClass(generateAdapter = true)
class TypeTwoInfoModel {

    /**
     * 主标题
     * title
     * 文本内容
     */
    @Json(name = "title")
    var title: String? = null

    /**
     * 副标题
     * subTitle
     * 文本内容
     */
    @Json(name = "subTitle")
    var subTitle: String? = null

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
