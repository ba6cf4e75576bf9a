/*
 * Describes one extra entry of an event: a required target, an optional params string and a
 * traceId with a declared default.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportEventExtra(

    @Json(name = "target")
    var target: String,

    @Json(name = "params")
    var params: String?,

    @Json(name = "traceId")
    var traceId: String = ""
)
