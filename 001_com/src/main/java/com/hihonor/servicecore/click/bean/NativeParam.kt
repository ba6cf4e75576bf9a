/*
 * Holds five nullable strings that the generated Moshi adapter maps to and from one JSON object,
 * so a key absent from the input leaves its property null.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeParam(
    @Json(name = "appName")
    internal val appName: String?,
    @Json(name = "deepLink")
    internal val deepLink: String?,
    @Json(name = "minAndroidApiLevel")
    internal val minAndroidApiLevel: String?,
    @Json(name = "minVersionCode")
    internal val minVersionCode: String?,
    @Json(name = "pkgName")
    internal val pkgName: String?
)
