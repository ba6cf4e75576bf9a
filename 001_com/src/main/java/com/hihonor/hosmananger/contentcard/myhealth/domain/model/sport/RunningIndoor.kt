/*
 * Indoor running record; sportType is 5 unless given.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunningIndoor(
    val distance: Int,
    val stepCadence: Int,
    val sportTime: Int,
    val sportType: Int = 5,
)
