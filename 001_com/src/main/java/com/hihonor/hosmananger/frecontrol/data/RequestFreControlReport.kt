/*
 * Request body that lists frequency-control ids, which may be null, under frequencyCtrlIdList,
 * empty by default.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RequestFreControlReport(
    @Json(name = "frequencyCtrlIdList")
    var frequencyCtrlIdList: List<String?> = emptyList()
)
