/*
 * Groups launch data parsed from JSON: a position, two untyped blocks and two optional lists that
 * default to null when the JSON leaves them out.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LaunchInfo(
    @Json(name = "positionInfo")
    val positionInfo: PositionInfo?,
    @Json(name = "extBizInfo")
    val extBizInfo: Any?,
    @Json(name = "reportInfo")
    val reportInfo: Any?,
    @Json(name = "frequencyCtrlInfoList")
    val frequencyCtrlInfoList: List<FrequencyCtrlInfo>?=null,
    @Json(name = "classifyInfo")
    val classifyInfo: List<ClassifyInfo>?=null
)
