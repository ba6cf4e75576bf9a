/*
 * Groups a card's five optional nested models under JSON keys named after each property; every
 * property defaults to null and is mutable, so the adapter can set it after construction.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardInfoModel(
    @Json(name = "cardBaseInfo")
    var cardBaseInfo: CardBaseInfoModel? = null,//卡片基本信息对象
    @Json(name = "belongAppInfo")
    var belongAppInfo: BelongAppInfoModel? = null,//卡片所属应用的对象
    @Json(name = "presentInfo")
    var presentInfo: CardPresentInfoModel? = null,//卡片展示相关信息对象
    @Json(name = "cardParam")
    var cardParam: CardParamModel? = null,//卡片参数信息对象
    @Json(name = "cardMenuInfo")
    var cardMenuInfo: CardMenuInfoModel? = null
)
