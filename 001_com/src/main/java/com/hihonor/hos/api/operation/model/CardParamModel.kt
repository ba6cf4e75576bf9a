/*
 * Carries a card's parameters: a nullable integer card type plus three optional parameter objects
 * for js, widget and native cards, all null by default.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardParamModel(
    //卡片类型
    @Json(name = "cardType")
    var cardType: Int? = null,
    @Json(name = "jsParam")
    var jsParam: JSParamModel? = null,//js服务卡参数对象
    @Json(name = "widgetParam")
    var widgetParam: WidgetParamModel? = null,//widget卡片参数对象
    @Json(name = "nativeParam")
    var nativeParam: NativeParamModel? =null//原生服务卡参数对象
)
