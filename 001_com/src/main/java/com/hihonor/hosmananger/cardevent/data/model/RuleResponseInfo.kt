/*
 * Holds a hasMore flag, false by default, and a nullable CardRuleInfo list under JSON key
 * ruleList.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleResponseInfo(@Json(name = "hasMore") val hasMore: Boolean = false, @Json(name = "ruleList") val cardRuleList: List<CardRuleInfo>?)
