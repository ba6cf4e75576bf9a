/*
 * Moshi-mapped read-only pair of a root name and its sdkUrl, each nullable.
 */
package com.hihonor.servicecore.grs.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RootInfo(
    @Json(name = "sdkUrl") val sdkUrl: String? = null,
    @Json(name = "root") val root: String? = null,
)
