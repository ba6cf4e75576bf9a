/*
 * Holds business context, tracking data, business data and a resource list as nullable values,
 * each defaulting to null, for Moshi to map.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class SceneBizResourceInfo(
    @field:Json(name = "bizContext")
    val bizContext: Any? = null,
    @field:Json(name = "trackData")
    val trackData: Any? = null,
    @field:Json(name = "bizData")
    val bizData: Any? = null,
    // 资源
    @field:Json(name = "resources")
    val resources: List<Resource>? = null,
)
