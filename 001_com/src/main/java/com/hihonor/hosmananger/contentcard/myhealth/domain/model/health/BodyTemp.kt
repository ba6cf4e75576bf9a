package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonClass

/**
 * 体温
 * @property measureTime 测量时间
 * @property temperature 温度值
 * @property temperatureType 温度类型
 */
@JsonClass(generateAdapter = true)
data class BodyTemp(
  var measureTime: Long = 0,
  var temperature: Float = 0.0f,
  var temperatureType: Int = -1
)
