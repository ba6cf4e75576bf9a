package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

/**
 * Fields missing from the JSON take these defaults. In particular, an absent motionType becomes
 * -1.
 */
@JsonClass(generateAdapter = true)
data class ExerciseLength(
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var motionType: Int = -1,
)
