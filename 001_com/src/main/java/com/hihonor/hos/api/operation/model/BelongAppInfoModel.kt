/*
 * Mutable app-owner record: a numeric id plus name, icon URL and package name strings, all
 * nullable and null by default.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BelongAppInfoModel {
    @Json(name = "id")
    var id: Long? = null

    @Json(name = "appName")
    var appName: String? = null

    @Json(name = "appIconUrl")
    var appIconUrl: String? = null

    @Json(name = "packageName")
    var packageName: String? = null
}
