/*
 * Timestamp plus summed value; absent JSON keys fall back to defaults.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionHoursStatistics(
    var timestamp: Long = 0L,
    var sumValue: Int = -1,
)
