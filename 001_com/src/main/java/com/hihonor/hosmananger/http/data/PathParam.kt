/*
 * Holds a nullable path string and a nullable list of query strings.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PathParam(
    @Json(name = "path")
    val path: String?,
    @Json(name = "query")
    val query: List<String>?
)
