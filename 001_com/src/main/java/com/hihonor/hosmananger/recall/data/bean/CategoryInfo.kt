/*
 * Wraps a single optional leaf category name, read from the "leafCategoryName" key.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class CategoryInfo(
    @field:Json(name = "leafCategoryName")
    val leafCategoryName: String?
)
