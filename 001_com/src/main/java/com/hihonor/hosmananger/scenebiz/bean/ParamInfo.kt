/*
 * Request parameters carrying an optional, mutable list of unique id strings.
 */
package com.hihonor.hosmananger.scenebiz.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParamInfo(
  @Json(name = "uniqueIds") var uniqueIds: MutableList<String>? = null,

  )
