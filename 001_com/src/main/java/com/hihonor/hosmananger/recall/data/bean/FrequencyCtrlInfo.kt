/*
 * Holds three immutable, nullable strings that Moshi reads from and writes to a JSON object under
 * the same key names.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrequencyCtrlInfo(
    @Json(name = "frequencyCtrlId")
    val frequencyCtrlId: String? = null,
    @Json(name = "frequencyCtrlFlag")
    val frequencyCtrlFlag: String? = null,
    @Json(name = "freqCtrlDistinctFieldPath")
    val freqCtrlDistinctFieldPath: String? = null,
)
