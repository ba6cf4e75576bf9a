/*
 * Holds a permission's label and description, both required non-null strings bound to same-named
 * JSON keys.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Permission(
    @field:Json(name = "permissionLabel")
    var permissionLabel: String,
    @field:Json(name = "permissionDesc")
    var permissionDesc: String
)
