/*
 * Holds four nullable strings, expectIndex, indexWeight, sortingIndex and positionGroup, each
 * bound to the same-named JSON key.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionInfo(@field:Json(name = "expectIndex") val expectIndex: String?,
                        @field:Json(name = "indexWeight") val indexWeight: String?,
                        @field:Json(name = "sortingIndex") val sortingIndex: String?,
                        @field:Json(name = "positionGroup") val positionGroup: String?)
