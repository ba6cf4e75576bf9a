package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Neither property has a default, so a missing or null key gives null.
 */
@JsonClass(generateAdapter = true) data class MediaRuleInfo(
    @Json(name = "mediaPkgName") val mediaPkgName: String?,
    @Json(name = "ruleInfo") val ruleInfo: RuleInfo?,
)
