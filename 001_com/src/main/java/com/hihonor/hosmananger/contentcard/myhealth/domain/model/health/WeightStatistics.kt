/*
 * Holds one weight reading with record and measurement times, BMI and weight in kilograms.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightStatistics(
    var recordTime : Long = 0L,
    var measureTime : Long = 0L, //测量时间
    var bmi : Float = 0F,
    var weightKilo : Float = 0F)
