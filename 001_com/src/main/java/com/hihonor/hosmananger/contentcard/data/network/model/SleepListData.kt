/*
 * Wraps a list of AverageSleepInfo, stored under the JSON key ageDimen.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepListData(
  @Json(name = "ageDimen")
  val sleepList: List<AverageSleepInfo>? = null
)
