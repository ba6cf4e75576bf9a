/*
 * Response body holding a nullable list of FreControlRuleJson entries under key "list", which
 * defaults to null.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ResponseFreControlRule(
    @Json(name = "list")
    val list: List<FreControlRuleJson>? = null
)
