/*
 * Carries a riding entry's distance and sportTime; sportType defaults to 3 when omitted.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Riding(
    val distance: Int,
    val sportTime: Int,
    val sportType: Int = 3,
)
