/*
 * Holds a response envelope whose data has the caller-chosen type T; all four fields are nullable
 * and none has a default.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HosResponseTemplate<T>(
    @Json(name = "data")
    val `data`: T?,
    @Json(name = "cnMessage")
    val cnMessage: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "success")
    val success: Boolean?
)
