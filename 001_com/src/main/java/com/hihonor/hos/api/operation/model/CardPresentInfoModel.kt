/*
 * Holds five nullable display strings for a card. @JsonClass points Moshi to
 * CardPresentInfoModelJsonAdapter for reading and writing this type.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardPresentInfoModel {
    @Json(name = "serviceName")
    var serviceName: String? = null

    @Json(name = "brandName")
    var brandName: String? = null

    @Json(name = "cardName")
    var cardName: String? = null

    @Json(name = "previewImg")
    var previewImg: String? = null

    @Json(name = "brief")
    var brief: String? = null
}
