/*
 * Mutable holder of ad and algorithm info, an integer promoteTarget and a deliverType string, all
 * null by default.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BusinessInfoModel {
    @Json(name = "adInfo")
    var adInfo: AdInfoModel? = null

    @Json(name = "algoInfo")
    var algoInfo: AlgoInfoModel? = null

    @Json(name = "promoteTarget")
    var promoteTarget: Int? = null

    @Json(name = "deliverType")
    var deliverType: String? = null

    /**
     * Typed Any?, so Moshi fills it with whatever JSON shape arrives, as maps, lists, strings,
     * doubles or booleans.
     */
    @Json(name = "shieldList")
    var shieldList: Any? = null
}
