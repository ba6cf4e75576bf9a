/*
 * Carries two nullable strings, os and osv, under those keys; os defaults to "android".
 */
package com.hihonor.hosmananger.scenebiz.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SceneBizDeviceInfo(
    @Json(name = "os") var os: String? = "android",
    @Json(name = "osv") var osv: String? = null
)
