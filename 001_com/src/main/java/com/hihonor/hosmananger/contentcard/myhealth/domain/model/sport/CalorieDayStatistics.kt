/*
 * Holds a timestamp with a calorie total and target; the two Int fields default to -1 when absent
 * from JSON.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalorieDayStatistics(
    var timestamp: Long = 0,
    val calorieTotalKal: Int = -1,
    var calorieTarget: Int = -1,
)
