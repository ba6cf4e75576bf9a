/*
 * Response body with one optional list of Resource entries, parsed and written through its Moshi
 * adapter.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.hihonor.hosmananger.recall.data.bean.Resource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceResponseInfo(
  @Json(name = "resources") val resources: MutableList<Resource>? = null,

)
