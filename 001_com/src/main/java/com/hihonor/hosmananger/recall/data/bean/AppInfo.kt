/*
 * Moshi-parsed package name and mutable fingerprint; both default to null when their JSON keys are
 * absent.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInfo(
    @Json(name = "pkgName") val pkgName: String? = null,
    @Json(name = "fingerprint") var fingerprint: String? = null
)
