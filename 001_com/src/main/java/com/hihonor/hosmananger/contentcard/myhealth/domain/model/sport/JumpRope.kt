/*
 * Carries number, calorie and sportTime for a jump-rope entry; sportType defaults to 21.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JumpRope(
    val number: Int,
    val calorie: Float,
    val sportTime: Int,
    val sportType: Int = 21
)
