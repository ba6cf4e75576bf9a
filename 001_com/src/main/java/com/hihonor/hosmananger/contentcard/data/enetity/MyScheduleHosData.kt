/*
 * Holds a schedule payload as nullable fields that MyScheduleHosDataJsonAdapter reads and writes
 * through Moshi.
 */
package com.hihonor.hosmananger.contentcard.data.enetity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyScheduleHosData(
                var scheduleType: Int? = null,
                var earliestTime: String? = null,
                var scheduleList: List<MyScheduleHosItemData>? = null
)
