/*
 * Generic response envelope read by Moshi: a payload of type T with a message, a code and a
 * success flag, each nullable.
 */
package com.hihonor.hosmananger.token.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ResponseTemplate<T>(
    @field:Json(name = "data") val data: T?,
    @field:Json(name = "cnMessage") val cnMessage: String?,
    @field:Json(name = "code") val code: String?,
    @field:Json(name = "success") val success: Boolean?,
)
