/*
 * Holds seven optional card strings. The JSON keys cardUId and serviceUId use a capital I, unlike
 * the cardUid and serviceUid properties, so renaming a property must keep its @Json name.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardBaseInfo(
    @Json(name = "cardId")
    val cardId: String?,
    @Json(name = "cardSize")
    val cardSize: String?,
    @Json(name = "cardUId")
    val cardUid: String?,
    @Json(name = "pState")
    val pState: String?,
    @Json(name = "serviceId")
    val serviceId: String?,
    @Json(name = "previewType")
    val previewType: String?,
    @Json(name = "serviceUId")
    val serviceUid: String?
)
