/*
 * Groups four optional nested objects for a banner under the JSON keys "dpRelativeCardInfo",
 * "adExtInfo", "decorationInfo" and "appInfo"; each stays null until set.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerExtInfoModel {
    @Json(name = "dpRelativeCardInfo")
    var dpRelativeCardInfo: DpRelativeCardInfoModel? = null

    @Json(name = "adExtInfo")
    var adExtInfo: AdExtInfoModel? = null

    @Json(name = "decorationInfo")
    var decorationInfo: DecorationInfoModel? = null

    @Json(name = "appInfo")
    var appInfo: BannerAppInfoModel? = null
}
