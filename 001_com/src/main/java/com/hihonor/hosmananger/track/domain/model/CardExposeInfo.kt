/*
 * Carries widget content and a duration as optional strings, both defaulting to null.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardExposeInfo(
    @Json(name = "widget_provider_content")
    val widgetContent: String? = null,
    @Json(name = "duration")
    val duration: String? = null,
)
