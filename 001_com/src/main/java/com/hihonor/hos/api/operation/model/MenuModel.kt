/*
 * Holds four nullable strings that Moshi maps to the JSON keys named in each Json annotation, and
 * all of them start null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MenuModel {
  @Json(name = "id")
  var id: String? = null

  @Json(name = "menuType")
  var menuType: String? = null

  @Json(name = "link")
  var link: String? = null

  @Json(name = "itemName")
  var itemName: String? = null
}
