/*
 * Pairs a nullable app name with a nullable deep link string, both serialized by Moshi.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class H5Param(@Json(name = "appName") val appName: String?, @Json(name = "deepLink") val deepLink: String?)
