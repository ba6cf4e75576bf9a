package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * InstantLayoutInfoModel
 *
 */
@JsonClass(generateAdapter = true)
public class InstantLayoutInfoModel() {
    /**
     * typeEightInfo
     */
    @Json(name = "typeEightInfo")
    public var typeEightInfo: TypeEightInfoModel? = null

    /**
     * typeElevenInfo
     */
    @Json(name = "typeElevenInfo")
    public var typeElevenInfo: TypeElevenInfoModel? = null

    /**
     * typeNineInfo
     */
    @Json(name = "typeNineInfo")
    public var typeNineInfo: TypeNineInfoModel? = null

    /**
     * typeSevenInfo
     */
    @Json(name = "typeSevenInfo")
    public var typeSevenInfo: TypeSevenInfoModel? = null

    /**
     * typeTwoInfo
     */
    @Json(name = "typeTwoInfo")
    public var typeTwoInfo: TypeTwoInfoModel? = null
}
