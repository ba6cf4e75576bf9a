/*
 * Two fields typed Any? hold any JSON shape, beside a typed list and a nested object; every
 * property is mutable and defaults to null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LaunchInfoModel {

    @Json(name = "extBizInfo")
    var extBizInfo: Any? = null

    @Json(name = "frequencyCtrlInfoList")
    var frequencyCtrlInfoList: List<FrequencyCtrlInfoModel>? = null

    @Json(name = "positionInfo")
    var positionInfo: PositionInfoModel? = null

    @Json(name = "reportInfo")
    var reportInfo: Any? = null
}
