/*
 * Groups a service base info model and a layout info model, both nullable, under JSON keys that
 * match the property names.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DecorationInfoModel {
    @Json(name = "instantServiceBaseInfo")
    var instantServiceBaseInfo: InstantServiceBaseInfoModel? = null

    @Json(name = "instantLayoutInfo")
    var instantLayoutInfo: InstantLayoutInfoModel? = null
}
