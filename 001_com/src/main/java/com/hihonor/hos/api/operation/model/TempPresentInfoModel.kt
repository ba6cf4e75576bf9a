/*
 * Holds a card's display data: service and brand names plus five optional type-specific blocks,
 * each bound to the JSON key of the same name.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TempPresentInfoModel {
    @Json(name = "serviceName")
    var serviceName: String? = null

    @Json(name = "brandName")
    var brandName: String? =  null

    /**
     * Each typeXInfo block is a separate nested model, and nothing here requires that only one of
     * them is set.
     */
    @Json(name = "typeTwoInfo")
    var typeTwoInfo: TypeTwoInfoModel? = null

    @Json(name = "typeSevenInfo")
    var typeSevenInfo: TypeSevenInfoModel? = null

    @Json(name = "typeEightInfo")
    var typeEightInfo: TypeEightInfoModel? = null

    @Json(name = "typeNineInfo")
    var typeNineInfo: TypeNineInfoModel? = null

    @Json(name = "typeElevenInfo")
    var typeElevenInfo: TypeElevenInfoModel? = null
}
