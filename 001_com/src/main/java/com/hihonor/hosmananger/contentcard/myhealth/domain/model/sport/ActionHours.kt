/*
 * Timestamped duration and status; absent JSON keys fall back to these defaults.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionHours(
    var timestamp: Long = 0L,
    var duration: Int = -1,
    var status: Int = -1,
)
