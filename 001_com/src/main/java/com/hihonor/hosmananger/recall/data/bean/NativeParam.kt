/*
 * Holds an optional serviceKey, mapped to the JSON field of that name.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeParam(
    @field:Json(name = "serviceKey")
    val serviceKey:String?,
)
