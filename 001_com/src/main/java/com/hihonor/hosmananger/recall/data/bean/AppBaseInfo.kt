/*
 * Holds an app's package name, identifier and channel, parsed by Moshi; the identifier is read
 * from the JSON key presentInfo.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppBaseInfo(
    @Json(name = "appPkgName")
    val appPkgName: String?,
    @Json(name = "presentInfo")
    val appId: String?,
    @Json(name = "appChannel")
    val appChannel: String?
)
