/*
 * Holds a frequency control id and flag as nullable strings under JSON keys that match their
 * names.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FrequencyCtrlInfoModel {
    @Json(name = "frequencyCtrlId")
    var frequencyCtrlId: String? = null

    @Json(name = "frequencyCtrlFlag")
    var frequencyCtrlFlag: String? = null
}
