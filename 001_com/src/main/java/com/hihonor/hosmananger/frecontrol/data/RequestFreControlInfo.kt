/*
 * Request body that carries frequency-control filter parameters under the JSON key
 * freqCtrFilterParam, empty by default.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RequestFreControlInfo(
    @Json(name = "freqCtrFilterParam")
    var freqCtrFilterParam: List<FreqCtrFilterParam> = emptyList()
)
