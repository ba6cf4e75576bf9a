/*
 * Holds two nullable strings and nullable nested Parameters and ExtParam values, each mapped to
 * one JSON key by the generated Moshi adapter.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SdkParam(
    @Json(name = "minVersionCode")
    internal val minVersionCode: String?,
    @Json(name = "parameters")
    internal val parameters: Parameters?,
    @Json(name = "pkgName")
    internal val pkgName: String?,
    @Json(name = "extParam")
    internal val extParam: ExtParam?
)
