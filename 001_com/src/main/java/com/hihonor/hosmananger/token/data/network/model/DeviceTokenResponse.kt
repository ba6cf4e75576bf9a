/*
 * Response payload for Moshi with three nullable strings and no defaults; its adapter fills any
 * missing key with null.
 */
package com.hihonor.hosmananger.token.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceTokenResponse(
    @field:Json(name = "deviceToken") val deviceToken: String?,
    @field:Json(name = "signKey") val signKey: String?,
    @field:Json(name = "level") val level: String?,
)
