/*
 * Holds a control result. The identifies, frequencyCtrlId and frequencyCtrlFlag strings may be
 * null, but trigger is a required non-null Boolean.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreControlResult
    constructor(
        @Json(name = "identifies")
        var identifies: String?,
        @Json(name = "trigger")
        var trigger: Boolean,
        @Json(name = "frequencyCtrlId")
        var frequencyCtrlId: String?,
        @Json(name = "frequencyCtrlFlag")
        var frequencyCtrlFlag: String?,
    )
