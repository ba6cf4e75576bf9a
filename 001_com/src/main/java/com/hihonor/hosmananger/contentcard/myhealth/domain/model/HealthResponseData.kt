/*
 * A BaseResponseData subclass whose getDataKey maps each dataType from 1 to 8 to one metric key,
 * "bmi" through "stress". Any other value gives an empty string, and an omitted mappingCode
 * becomes 101.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HealthResponseData(
    dataType: Int,
    code: Int,
    data: String? = null,
    mappingCode: Int = 101,
) : BaseResponseData(dataType, code, data,  mappingCode){
    override fun getDataKey(): String {
        return when(dataType) {
            1 -> "bmi"
            2 -> "sleep"
            3 -> "bloodSugar"
            4 -> "bloodPressure"
            5 -> "temperature"
            6 -> "bloodOxygen"
            7 -> "heartRate"
            8 -> "stress"
            else -> ""
        }
    }
}
