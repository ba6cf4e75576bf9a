/*
 * Mutable banner holder that pairs base and extension info, both null by default; Moshi converts
 * it with BannerInfoModelJsonAdapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerInfoModel {
    @Json(name = "bannerBaseInfo")
    var bannerBaseInfo: BannerBaseInfoModel? = null

    @Json(name = "bannerExtInfo")
    var bannerExtInfo: BannerExtInfoModel? = null
}
