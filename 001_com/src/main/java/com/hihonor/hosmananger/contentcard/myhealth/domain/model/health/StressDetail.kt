/*
 * Holds one stress measurement with its time, score and grade.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StressDetail(
    var measureTime : Long = 0L,
    var score : Int = -1,
    var grade : Int = -1)
