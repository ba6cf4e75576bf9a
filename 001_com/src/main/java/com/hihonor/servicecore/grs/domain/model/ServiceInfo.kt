/*
 * Moshi-mapped service entry holding a service name and its country list; both fields are mutable
 * and nullable.
 */
package com.hihonor.servicecore.grs.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ServiceInfo(
    @Json(name = "serviceName") var serviceName: String? = null,
    @Json(name = "countryBean") var countryBean: MutableList<CountryInfo>? = null,
)
