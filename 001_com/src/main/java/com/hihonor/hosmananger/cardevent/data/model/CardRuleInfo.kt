/*
 * Holds one rule: an integer id that defaults to 0, optional card info and an optional list of
 * per-media rules.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class CardRuleInfo(
    @Json(name = "ruleId") val ruleId: Int = 0, @Json(name = "cardInfo") val cardInfo: WidgetCardInfo?,
    @Json(name = "mediaRuleList") val mediaRuleInfoList: List<MediaRuleInfo>?,
)
