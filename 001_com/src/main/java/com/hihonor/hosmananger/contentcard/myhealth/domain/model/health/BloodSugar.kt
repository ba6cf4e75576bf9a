/*
 * Holds one blood sugar measurement; the defaults let Moshi fill in keys missing from the JSON.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BloodSugar(
        var recordTime: Long = 0,
        var measureTime: Long = 0,
        var timeRange: Int = -1,
        var measureValue: Float = 0f
)
