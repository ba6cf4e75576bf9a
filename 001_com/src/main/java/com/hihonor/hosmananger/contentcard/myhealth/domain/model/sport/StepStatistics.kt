package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

/**
 * * 运动步数统计对象
 *
 * @property timestamp 时间戳
 * @property step 步数 (默认-1)
 * @property stepTarget 步数目标 (默认-1)
 */
@JsonClass(generateAdapter = true)
data class StepStatistics(
  var timestamp: Long = 0, var step: Int = -1,
  var stepTarget: Int = -1,
)
