/*
 * Carries boothInfo entries as spaceInfo, plus switches and mediaExtParam, which both default to
 * null when omitted.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryParamsInfo(

	@Json(name = "boothInfo")
	var spaceInfo: List<SpaceInfo>?,

	@Json(name = "switches")
	var switches: List<SwitchInfo>? = null,

	@Json(name = "mediaExtParam")
	var mediaExtParam: String? = null
)
