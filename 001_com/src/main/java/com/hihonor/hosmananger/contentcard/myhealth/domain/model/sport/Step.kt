/*
 * Mutable time range with a step count; every field has a default, with step at -1.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Step(
    var startTime:Long = 0,
    var endTime:Long = 0,
    var step:Int=-1,
)
