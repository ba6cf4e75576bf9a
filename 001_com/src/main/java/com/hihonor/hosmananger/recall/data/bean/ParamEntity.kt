/*
 * Holds space and switch lists plus a media extension string, each bound to the same-named JSON
 * key; only spaceInfo has no default.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParamEntity(
    @field:Json(name = "spaceInfo")
    var spaceInfo: List<SpaceEntity>?,
    @field:Json(name = "switches")
    var switches: List<SwitchInfo>? = null,
    @field:Json(name = "mediaExtParam")
    var mediaExtParam: String? = null
)
