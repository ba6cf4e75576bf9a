/*
 * Holds one nullable app name, read from and written to the JSON key "appName".
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppPresentInfoModel {
    @Json(name = "appName")
    var appName: String? = null
}
