/*
 * Holds one permission entry read from JSON. All five string fields are non-null and required, so
 * parsing fails if any of them is missing or null.
 */
package com.hihonor.hosmananger.appinstall.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AppPermission(
    @Json(name = "permissions") val permissions: String,
    @Json(name = "title") val title: String,
    @Json(name = "explain") val explain: String,
    @Json(name = "parent") val parent: String,
    @Json(name = "parentName") val parentName: String
)
