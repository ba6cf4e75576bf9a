/*
 * Holds one optional extInfo string, read and written by GroupInfoJsonAdapter.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupInfo(
    @Json(name = "extInfo")
    val extInfo : String?
)
