/*
 * Moshi model with one mutable list of FrequencyReportItem under frequencyCtrlIdList; the list
 * defaults to empty.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestFreControlReport(
        @Json(name = "frequencyCtrlIdList")
        var frequencyCtrlIdList: List<FrequencyReportItem> = listOf()
)
