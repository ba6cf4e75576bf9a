/*
 * Holds an optional identifies string and a nullable FreCtrlInfo list, which
 * FreqCtrFilterParamJsonAdapter reads and writes.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreqCtrFilterParam(
    //可选，空间标识
    @Json(name = "identifies")
    var identifies: String?,

    @Json(name = "frequencyCtrlInfoList")
    var frequencyCtrlInfoList: List<FreCtrlInfo>?
)
