/*
 * JSON response envelope with a required code, a nullable message, and data and isZipReal
 * defaulting to null and false.
 */
package com.hihonor.hosmananger.provider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CPResponse<T>(
    @Json(name = "code")
    val code: Int,

    @Json(name = "message")
    val message: String?,

    @Json(name = "data")
    val data: T? = null,

    @Json(name = "isZipReal")
    val isZipReal: Boolean = false
)
