/*
 * Request body for Moshi with three optional strings; each defaults to null, so any key may be
 * absent from the JSON.
 */
package com.hihonor.hosmananger.token.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceTokenRequest(
    @field:Json(name = "cerChain") val cerChain: String? = null,
    @field:Json(name = "errorMsg") val errorMsg: String? = null,
    @field:Json(name = "machineType") val machineType: String? = null,
)
