/*
 * Wraps an optional list of FamilyData read from the familyList key, which is null when absent.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyListData(
    @Json(name = "familyList") val familyList: List<FamilyData>? = null
)
