/*
 * Groups an AppBaseInfo, a PresentInfoForAppInfo and the hwAdInfo block into one Moshi-parsed
 * object; any may be null.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInfoExt(
    @Json(name = "appBaseInfo")
    val appBaseInfo: AppBaseInfo?,
    @Json(name = "presentInfo")
    val presentInfo: PresentInfoForAppInfo?,
    @Json(name = "hwAdInfo")
    val hwAdInfo: HwAdInfo?
)
