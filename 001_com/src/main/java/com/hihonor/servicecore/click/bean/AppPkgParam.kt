/*
 * Holds an app's display name and package name, both nullable, for JSON transfer through Moshi.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppPkgParam(@Json(name = "appName") val appName: String?, @Json(name = "pkgName") val pkgName: String?)
