/*
 * Holds a card's optional list of menu entries, read from the JSON key menuList.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardMenuInfoModel(
    @Json(name = "menuList")
    var menuList: List<MenuModel>? = null//当前卡片menu项目列表
)
