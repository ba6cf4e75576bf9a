/*
 * Holds a deep link with its minimum version code and Android API level, each a nullable string
 * read by DeepLinkInfoJsonAdapter.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeepLinkInfo(
    @Json(name = "deepLink")
    val deepLink: String?,
    @Json(name = "minVersionCode")
    val minVersionCode: String?,
    @Json(name = "minAndroidApiLevel")
    val minAndroidApiLevel: String?,
)
