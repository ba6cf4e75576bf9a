/*
 * Describes a link record for JSON; only timeStamp and linkUrl have no defaults.
 */
package com.hihonor.hosmananger.track.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonitoringLinkEntity (
  val timeStamp: Long,
  val linkUrl: String,
  val retryTimes: Int = 0,
  val netParam: String? = "",
  val lastTime: Long = 0
)
