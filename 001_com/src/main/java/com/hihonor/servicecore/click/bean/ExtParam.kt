/*
 * Wraps a single nullable string, yybRtExtData, for JSON transfer through Moshi.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtParam(@Json(name = "yybRtExtData") val yybRtExtData: String?)
