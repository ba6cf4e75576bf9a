/*
 * Holds one nullable string that Moshi maps to the JSON key serviceKey.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NativeParamModel {
  @Json(name = "serviceKey")
  var serviceKey: String? = null
}
