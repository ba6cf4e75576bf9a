/*
 * Describes one link target: a nullable integer linkType plus one nullable parameter object for
 * each kind (H5, native, quick app, SDK and app package), all serialized by Moshi.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(@Json(name = "h5Param") val h5Param: H5Param?, @Json(name = "linkType") val linkType: Int?, @Json(name = "nativeParam") val nativeParam: NativeParam?, @Json(name = "quickAppParam") val quickAppParam: QuickAppParam?, @Json(name = "sdkParam") val sdkParam: SdkParam?, @Json(name = "appPkgParam") val appPkgParam: AppPkgParam?)
