/*
 * Holds one item's identifiers as eight optional strings, each mapped to the JSON key of the same
 * name; BaseInfoJsonAdapter reads and writes it, and resourceId is the only field that can be
 * reassigned.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseInfo(
    @Json(name = "bannerUid")
    val bannerUid: String?,
    @Json(name = "cardUid")
    val cardUid: String?,
    @Json(name = "resourceId")
    var resourceId: String?,
    @Json(name = "serviceUid")
    val serviceUid: String?,
    @Json(name = "resourceType")
    val resourceType: String?,
    @Json(name = "relativeId")
    val relativeId: String?,
    @Json(name = "sourceType")
    val sourceType: String?,
    @Json(name = "uniqueId")
    val uniqueId: String?
)
