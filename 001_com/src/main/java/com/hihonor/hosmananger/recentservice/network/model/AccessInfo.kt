/*
 * Carries the accessInfo JSON object: a package name, three integer version codes and a
 * fingerprint, all required and non-null, read and written by AccessInfoJsonAdapter.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessInfo(
    @Json(name = "appPkgName")
    val appPkgName: String,
    @Json(name = "appVersionCode")
    val appVersionCode: Int,
    @Json(name = "sdkVersionCode")
    val sdkVersionCode: Int,
    @Json(name = "managerVersionCode")
    val managerVersionCode: Int,
    @Json(name = "fingerprint")
    val fingerprint: String,
)
