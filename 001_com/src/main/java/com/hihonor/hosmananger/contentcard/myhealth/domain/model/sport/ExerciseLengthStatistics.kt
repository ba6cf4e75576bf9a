/*
 * Holds per-activity durations and a target duration for one timestamp; every Int defaults to -1
 * and timestamp to 0 when missing.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExerciseLengthStatistics(
    var timestamp: Long = 0L,
    var walkDuration: Int = -1,
    var runDuration: Int = -1,
    var rideDuration: Int = -1,
    var workoutDuration: Int = -1,
    var swimDuration: Int = -1,
    var targetWorkoutDuration: Int = -1,
    var unknownDuration: Int = -1,
)
