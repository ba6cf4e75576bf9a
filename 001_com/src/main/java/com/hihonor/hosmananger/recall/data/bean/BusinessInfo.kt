/*
 * Holds five optional values from one JSON object: nested AdInfo and AlgoInfo objects, an integer,
 * a string, and shieldList kept as any JSON value.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessInfo(
    @Json(name = "adInfo")
    val adInfo: AdInfo?,
    @Json(name = "promoteTarget")
    val promoteTarget: Int?,
    @Json(name = "algoInfo")
    val algoInfo: AlgoInfo?,
    @Json(name = "deliverType")
    val deliverType: String?,
    @Json(name = "shieldList")
    val shieldList: Any?
)
