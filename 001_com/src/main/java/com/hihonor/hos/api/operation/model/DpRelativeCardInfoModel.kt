/*
 * Bundles a card's base info and its parameters, both nullable, under JSON keys named like the
 * properties.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DpRelativeCardInfoModel {
    @Json(name = "cardBaseInfo")
    var cardBaseInfo: CardBaseInfoModel? = null

    @Json(name = "cardParam")
    var cardParam: CardParamModel? = null
}
