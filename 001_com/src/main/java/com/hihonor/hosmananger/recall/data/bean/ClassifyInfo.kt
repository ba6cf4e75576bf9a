/*
 * Pairs an optional classification code with its value, both strings read from JSON keys of the
 * same name.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassifyInfo(
    @field:Json(name = "classifyCode")
    val classifyCode: String?,
    @field:Json(name = "classifyValue")
    val classifyValue: String?,
)
