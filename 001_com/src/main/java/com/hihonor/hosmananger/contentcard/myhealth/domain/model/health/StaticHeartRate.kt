/*
 * Holds one resting heart rate record with a timestamp and maximum, minimum and average values.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StaticHeartRate(
    var timestamp: Long = 0,
    var maxRestingValue: Int = -1,
    var minRestingValue: Int = -1,
    var restingAveValue: Int = -1,
    )
