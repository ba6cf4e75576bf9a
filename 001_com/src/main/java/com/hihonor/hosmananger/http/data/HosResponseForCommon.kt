/*
 * Holds a common response envelope whose data stays untyped, plus a message, a code, a success
 * flag and an optional transmissionInfo, all converted through HosResponseForCommonJsonAdapter.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HosResponseForCommon(
    @Json(name = "data")
    val `data`: Any?,
    @Json(name = "cnMessage")
    val cnMessage: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "success")
    val success: Boolean?,
    @Json(name = "transmissionInfo")
    val transmissionInfo: TransmissionInfo? = null
)
