/*
 * Pairs a nullable identifies string with a nullable FreControlInfo list, keyed in JSON by the
 * @Json names.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreqCtrFilterParam(
    @Json(name = "identifies")
    var identifies: String?,
    @Json(name = "frequencyCtrlInfoList")
    var frequencyCtrlInfoList: List<FreControlInfo>?
)
