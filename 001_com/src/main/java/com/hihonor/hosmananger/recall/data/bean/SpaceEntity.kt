/*
 * Holds a space code, banner width and height as strings, and specTransCount; every field is
 * mutable, and only spaceCode has no default value.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class SpaceEntity(
    @field:Json(name = "spaceCode")
    var spaceCode: String?,
    @field:Json(name = "bannerWidth")
    var bannerWidth: String? = null,
    @field:Json(name = "bannerHeight")
    var bannerHeight: String? = null,
    @field:Json(name = "specTransCount")
    var specTransCount: Int? = null,
)
