/*
 * Generic response envelope whose code, message, payload and success flag are all optional and
 * default to null when absent.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataJson<T>(
    @Json(name = "code") val code: String? = null,
    @Json(name = "cnMessage") val cnMessage: String? = null,
    @Json(name = "data") val data: T? = null,
    @Json(name = "success") val success: Boolean? = null
)
