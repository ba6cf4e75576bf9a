/*
 * Carries the paramInfo JSON object, whose single required field is a list of strings.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParamInfo(
    @Json(name = "serviceUids")
    val serviceUids: List<String>,
)
