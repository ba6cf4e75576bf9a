package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property action String?
 * @property threshold String?
 * @property needDistinct Boolean?
 */
@JsonClass(generateAdapter = true)
data class CombineConditionJson (
  @Json(name = "action")
  val action: String?,
  @Json(name = "threshold")
  val threshold: String?,
  @Json(name = "needDistinct")
  var needDistinct: Boolean? = null
)
