package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

/**
 * * 健步走
 *
 * @property distance 距离
 * @property stepCadence 步频
 * @property sportTime 运动时长
 * @property sportType 运动类型，默认值2
 */
@JsonClass(generateAdapter = true)
data class Walking(
  val distance: Int,
  val stepCadence: Int,
  val sportTime: Int,
  val sportType: Int = 2
)
