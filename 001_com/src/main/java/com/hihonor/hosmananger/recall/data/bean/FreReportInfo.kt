/*
 * Holds six mutable, nullable strings that Moshi reads from and writes to a JSON object under
 * identical key names.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi uses FreReportInfoJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class FreReportInfo(
    /**Notice pkg name*/
    @Json(name = "noticePkg")
    var noticePkg: String? = null,
    @Json(name = "identifies")
    var identifies: String? = null,
    @Json(name = "mediaAppId")
    var mediaAppId: String? = null,
    @Json(name = "sessionId")
    var sessionId: String? = null,
    @Json(name = "distinctId")
    var distinctId: String? = null,
    @Json(name = "cpPath")
    var cpPath: String? = null,
)
