/*
 * Request body that holds rule flag strings under ruleFlagList, empty when not given.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RequestFreControlRule(
    @Json(name = "ruleFlagList")
    var ruleFlagList: List<String> = emptyList()
)
