/*
 * Holds four nullable strings that the generated Moshi adapter maps to and from one JSON object,
 * and absent keys stay null.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Parameters(
    @Json(name = "appId")
    internal val appId: String?,
    @Json(name = "key")
    internal val key: String?,
    @Json(name = "path")
    internal val path: String?,
    @Json(name = "type")
    internal val type: String?
)
