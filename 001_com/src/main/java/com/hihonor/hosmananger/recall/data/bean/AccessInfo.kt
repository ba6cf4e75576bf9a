package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * appFeatureCode alone has a default, so it is the only key JSON may omit.
 */
@JsonClass(generateAdapter = true)
data class AccessInfo(
    @Json(name = "appPkgName") var appPkgName: String,
    @Json(name = "appVersionCode") var appVersionCode: Int,
    @Json(name = "sdkVersionCode") var sdkVersionCode: Int,
    @Json(name = "managerVersionCode") var managerVersionCode: Int,
    @Json(name = "fingerprint") var fingerprint: String,
    @Json(name = "appFeatureCode") var appFeatureCode: String?=null
)
