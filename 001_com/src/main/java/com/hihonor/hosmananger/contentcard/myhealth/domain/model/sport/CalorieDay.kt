/*
 * Timestamped calorie count; calorieKal is -1 when JSON omits it.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalorieDay(
    var timestamp: Long = 0L,
    var calorieKal: Int = -1,
)
