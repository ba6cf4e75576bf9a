/*
 * Holds a request ID and a media extension parameter string, mapped to the JSON keys reqId and
 * mediaExtParam.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Extra(
    /**
     * 请求ID
     */
    @field:Json(name = "reqId")
    var reqId: String?,
    @field:Json(name = "mediaExtParam")
    var mediaExtParam: String?
)
