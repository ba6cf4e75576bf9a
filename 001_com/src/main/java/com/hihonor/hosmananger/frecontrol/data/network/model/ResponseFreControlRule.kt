/*
 * Response body holding an optional rule list read from bizData, null when absent.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseFreControlRule(
    @Json(name = "bizData") val bizData: List<FreControlRuleJson>? = null
)
