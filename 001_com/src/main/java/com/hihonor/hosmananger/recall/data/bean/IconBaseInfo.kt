package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * base iconInfo
 */
@JsonClass(generateAdapter = true)
data class IconBaseInfo(
    @Json(name = "cpId")
    val cpId: String?,
    @Json(name = "pState")
    val pState: String?,
    @Json(name = "serviceId")
    val serviceId: String?,
    @Json(name = "serviceUid")
    val serviceUId: String?,
    @Json(name = "iconSize")
    val iconSize: String?,
    @Json(name = "tags")
    val tags: List<String>? = null,
    @Json(name = "categoryInfo")
    val categoryInfo: CategoryInfo? = null
)
