/*
 * One request pipeline entry: a required apiCode plus an optional version, string headers and an
 * untyped body.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPipelineData(
  @Json(name = "apiCode")
  val apiCode: String,
  @Json(name = "apiVersion")
  var apiVersion: String? = null,
  @Json(name = "headers")
  var headers: Map<String, String>? = emptyMap(),
  @Json(name = "body")
  var body: Any? = null
)
