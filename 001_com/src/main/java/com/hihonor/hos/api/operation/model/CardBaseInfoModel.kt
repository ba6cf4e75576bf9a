/*
 * Holds a card's identifying fields as seven nullable strings, each mapped to a JSON key of the
 * same name; all default to null, so the model can be built with no arguments and filled in
 * afterwards.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardBaseInfoModel(
    @Json(name = "cardId")
    var cardId: String? = null,//卡片ID
    @Json(name = "cardSize")
    var cardSize: String? = null,//规格
    @Json(name = "cardUid")
    var cardUid: String? = null,//卡片UID
    @Json(name = "pState")
    var pState: String? = null,
    @Json(name = "previewType")
    var previewType: String? = null,
    @Json(name = "serviceId")
    var serviceId: String? = null,
    @Json(name = "serviceUid")
    var serviceUid: String? = null//服务UID
)
