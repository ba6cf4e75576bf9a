/*
 * Holds one config entry from the response list, with key, value and version all optional.
 */
package com.hihonor.hosmananger.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigItemInfo(
    @Json(name = "key") val key: String?,
    @Json(name = "value") val value: String?,
    @Json(name = "version") val version: Int? // 版本
)
