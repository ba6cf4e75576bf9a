package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

/**
 * 每日睡眠数据
 * @property timestamp 时间戳
 * @property deepSleep 深睡（-1 表示未获取）
 * @property lightSleep 浅睡（-1 表示未获取）
 * @property remSleep 快速眼动（-1 表示未获取）
 * @property wideAwake 清醒（-1 表示未获取）
 * @property sporadicNaps 零星小睡（-1 表示未获取）
 * @property sleepQuality 总的睡眠质量（-1 表示未获取）
 * @property isNightSleep 是否是夜间睡眠
 */
@JsonClass(generateAdapter = true)
data class DaySleepData(
  var timestamp: Long = 0L,
  var deepSleep: Int = -1,
  var lightSleep: Int = -1,
  var remSleep: Int = -1,
  var wideAwake: Int = -1,
  var sporadicNaps: Int = -1,
  var sleepQuality: Int = -1,
  val isNightSleep: Boolean = false
)
