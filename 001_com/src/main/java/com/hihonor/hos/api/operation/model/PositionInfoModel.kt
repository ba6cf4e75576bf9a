/*
 * Carries four nullable values, three Int and one String, which Moshi maps to the JSON keys given
 * in each Json annotation.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PositionInfoModel {
  @Json(name = "expectIndex")
  var expectIndex: Int? = null

  @Json(name = "indexWeight")
  var indexWeight: Int? = null

  @Json(name = "sortingIndex")
  var sortingIndex: Int? = null

  @Json(name = "positionGroup")
  var positionGroup: String? = null
}
