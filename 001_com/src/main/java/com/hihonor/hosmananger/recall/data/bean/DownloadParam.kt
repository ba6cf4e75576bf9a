/*
 * Mutable pair of nullable identifiers, read and written under the JSON keys detailId and
 * partnerId by a generated Moshi adapter.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadParam(
    @field:Json(name = "detailId")
    var detailId: String?,
    @field:Json(name = "partnerId")
    var partnerId: String?
)
