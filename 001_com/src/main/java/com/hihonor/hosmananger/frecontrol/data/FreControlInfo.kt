/*
 * Holds a frequency-control id and flag. Both are nullable and are serialised under keys that
 * match the property names.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreControlInfo
    constructor(
        @Json(name = "frequencyCtrlId")
        var frequencyCtrlId: String?,
        @Json(name = "frequencyCtrlFlag")
        var frequencyCtrlFlag: String?,
    )
