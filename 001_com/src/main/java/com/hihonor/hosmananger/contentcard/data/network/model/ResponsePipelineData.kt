/*
 * One pipeline result: a number, a status code and message, error text and a DataJson<T> payload.
 * Every field is nullable and defaults to null.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponsePipelineData<T>(
  @Json(name = "pipelineNum")
  val pipelineNum: String? = null,
  @Json(name = "statusCode")
  val statusCode: String? = null,
  @Json(name = "statusMessage")
  val statusMessage: String? = null,
  @Json(name = "errorMsg")
  val errorMsg: String? = null,
  @Json(name = "data")
  val data: DataJson<T>? = null
)
