/*
 * Holds gender, birth date and a switch flag, read and written as JSON through Moshi.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepCompareInfo(
    // 性别
    val gender: Int = -1,
    val dateBirth: String? = null,
    var switch: Boolean? = null,

)
