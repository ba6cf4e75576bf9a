/*
 * Carries a banner's display data as eight nullable strings, each bound by @Json to a JSON key of
 * the same name. All start as null, so keys missing from the JSON stay null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerBaseInfoModel {
    @Json(name = "coverPicUrl")
    var coverPicUrl: String? = null

    @Json(name = "type")
    var type: String? = null

    @Json(name = "target")
    var target: String? = null

    @Json(name = "coverPicUnfoldUrl")
    var coverPicUnfoldUrl: String? = null

    @Json(name = "bannerSize")
    var bannerSize: String? = null

    @Json(name = "bannerName")
    var bannerName: String? = null

    @Json(name = "brief")
    var brief: String? = null

    @Json(name = "brand")
    var brand: String? = null
}
