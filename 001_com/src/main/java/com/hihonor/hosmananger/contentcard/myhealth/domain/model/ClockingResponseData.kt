/*
 * A BaseResponseData subclass whose getDataKey maps dataType 201 to "clockRecord" and 202 to
 * "clockClick", and any other value to an empty string; mappingCode defaults to 101.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClockingResponseData(
    dataType: Int,
    code: Int,
    data: String? = null,
    mappingCode: Int = 101,
) : BaseResponseData(dataType, code, data, mappingCode) {
    override fun getDataKey(): String {
        return when(dataType) {
            201 -> "clockRecord"
            202 -> "clockClick"
            else -> ""
        }
    }
}
