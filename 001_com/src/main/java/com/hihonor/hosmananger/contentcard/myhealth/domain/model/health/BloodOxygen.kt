/*
 * Holds one blood oxygen reading; a missing bloodOxygen value defaults to -1.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BloodOxygen(
        var timestamp: Long = 0,
        var bloodOxygen: Int = -1
)
