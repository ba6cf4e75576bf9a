/*
 * Response body whose list field carries the returned config entries, required and non-null.
 */
package com.hihonor.hosmananger.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponseInfo(
    @Json(name = "list") val configList: List<ConfigItemInfo>
)
