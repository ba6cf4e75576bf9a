/*
 * Holds two nullable String properties and one nullable Int, each bound by @Json to the JSON key
 * of the same name.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TypeNineInfoModel {

    /**
     * 背景图
     * backgroundUrl
     * 背景图
     */
    @Json(name = "backgroundUrl")
    var backgroundUrl: String? = null

    /**
     * 跑马灯的文本
     * title
     * 跑马灯文本
     */
    @Json(name = "title")
    var title: String? = null

    /**
     * 跑马灯中间#后面的数字
     * subTitle
     */
    @Json(name = "subTitle")
    var subTitle: Int? = null
}
