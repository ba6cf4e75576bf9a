/*
 * Moshi-mapped country entry pairing a country value with its RootInfo list; both may be null.
 */
package com.hihonor.servicecore.grs.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CountryInfo(
    @Json(name = "country") var country: String? = null,
    @Json(name = "rootInfo") var rootInfo: MutableList<RootInfo>? = null,
)
