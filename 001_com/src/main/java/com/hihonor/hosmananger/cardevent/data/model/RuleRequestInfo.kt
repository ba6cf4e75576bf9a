package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent lastRuleId decodes to 0 through the default value.
 */
@JsonClass(generateAdapter = true)
data class RuleRequestInfo(@Json(name = "lastRuleId") val lastRuleId: Int = 0)
