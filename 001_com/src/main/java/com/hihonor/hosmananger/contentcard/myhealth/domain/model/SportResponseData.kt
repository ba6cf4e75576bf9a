/*
 * A BaseResponseData subclass whose getDataKey maps dataType 100 to 103 to total keys, 104 to
 * "recentSport" and 105 to 108 to sample keys. Other values give an empty string, data defaults to
 * null and mappingCode to 101.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SportResponseData(
    dataType: Int,
    code: Int,
    data: String? = null,
    mappingCode: Int = 101,
) : BaseResponseData(dataType, code, data, mappingCode){
    override fun getDataKey(): String {
        return when(dataType) {
            100 -> "caloriesTotal"
            101 -> "stepTotal"
            102 -> "strengthTotal"
            103 -> "actionHourTotal"
            104 -> "recentSport"
            105 -> "caloriesSample"
            106 -> "strengthSample"
            107 -> "stepSample"
            108 -> "actionHourSample"
            else -> ""
        }
    }
}
