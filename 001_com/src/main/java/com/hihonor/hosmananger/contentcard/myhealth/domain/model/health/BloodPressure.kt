/*
 * Holds one blood pressure reading; every field has a default, so any JSON key may be omitted.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BloodPressure(
    var timestamp: Long = 0,
    var highPressure: Int = -1,
    var lowPressure: Int = -1,
    var pressureType: Int = -1
)
