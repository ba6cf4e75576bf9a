/*
 * Mutable record of ten optional string identifiers and names for an operation resource. Each is
 * mapped to a JSON key of the same spelling and stays null until set; Moshi reads and writes it
 * through BaseInfoModelJsonAdapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BaseInfoModel {
    @Json(name = "resourceId")
    var resourceId: String? = null

    @Json(name = "resourceType")
    var resourceType: String? = null

    @Json(name = "relativeId")
    var relativeId: String? = null

    @Json(name = "sourceType")
    var sourceType: String? = null

    @Json(name = "bannerUid")
    var bannerUid: String? = null

    @Json(name = "serviceUid")
    var serviceUid: String? = null

    @Json(name = "cardUid")
    var cardUid: String? = null

    @Json(name = "cpId")
    var cpId: String? = null

    @Json(name = "cpName")
    var cpName: String? = null

    @Json(name = "uniqueId")
    var uniqueId: String? = null
}
