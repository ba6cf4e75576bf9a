/*
 * Groups a card's base info and display info as two nullable nested models bound to same-named
 * JSON keys.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TempInfoModel {

     //卡片基础信息
    @Json(name = "tempBaseInfo")
    var tempBaseInfo: TempBaseInfoModel? = null

    //卡片展示信息
    @Json(name = "presentInfo")
    var presentInfo: TempPresentInfoModel? = null


}
