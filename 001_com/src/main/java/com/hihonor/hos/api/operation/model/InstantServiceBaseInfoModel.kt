/*
 * Holds four optional service fields mapped one-to-one to JSON keys; every property starts null
 * and stays null unless assigned.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstantServiceBaseInfoModel {

    @Json(name = "brandName")
    var brandName: String? = null

    @Json(name = "layoutType")
    var layoutType: Int? = null

    @Json(name = "serviceId")
    var serviceId: String? = null

    @Json(name = "serviceName")
    var serviceName: String? = null
}
