/*
 * Moshi-mapped app entry holding a name and its service list, both nullable and defaulting to
 * null.
 */
package com.hihonor.servicecore.grs.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AppInfo(
    @Json(name = "appName") var appName: String? = null,
    @Json(name = "service") var service: MutableList<ServiceInfo>? = null,
)
