/*
 * Request body naming the application, which defaults to com.hihonor.hos when not given.
 */
package com.hihonor.hosmananger.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigRequestInfo(
    @Json(name = "application") val application: String = "com.hihonor.hos"
)
