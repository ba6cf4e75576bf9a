/*
 * Generic response wrapper: a payload of type T plus nullable message, code and success flag.
 */
package com.hihonor.hosmananger.http

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseTemplate<T>(
    @Json(name = "data") val data: T,
    @Json(name = "cnMessage") val cnMessage: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "success") val success: Boolean?
)
