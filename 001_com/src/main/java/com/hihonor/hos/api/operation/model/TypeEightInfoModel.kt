/*
 * Holds one card layout's display fields: top title, title, background and icon URLs, icon size,
 * and two nullable Int fields, isMantle and isPlayButton, each bound to a same-named JSON key.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TypeEightInfoModel {
    @Json(name = "topTitle")
    var topTitle: String? = null

    @Json(name = "backgroundUrl")
    var backgroundUrl: String? = null

    @Json(name = "title")
    var title:String? =  null

    @Json(name = "isMantle")
    var isMantle: Int? = null

    @Json(name = "isPlayButton")
    var isPlayButton:Int? = null

    @Json(name = "iconSize")
    var iconSize:String? = null

    @Json(name = "iconUrl")
    var iconUrl:String? = null
}
