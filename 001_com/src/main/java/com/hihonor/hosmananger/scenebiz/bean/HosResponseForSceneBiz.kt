/*
 * Response envelope holding an untyped data payload plus string msg and code, each nullable.
 */
package com.hihonor.hosmananger.scenebiz.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HosResponseForSceneBiz(
  @Json(name = "data") val data: Any?,
  @Json(name = "msg") val msg: String?,
  @Json(name = "code") val code: String?,
)
