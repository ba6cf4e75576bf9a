/*
 * Holds six nullable strings with JSON keys matching the property names. brandName, brief and
 * serviceName share keys with PresentInfo, and the other three keys differ.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PresentInfoX(

	@Json(name = "brandName")
	val brandName: String?,

	@Json(name = "brief")
	val brief: String?,

	@Json(name = "cornerMarkLargeUrl")
	val cornerMarkLargeUrl: String?,

	@Json(name = "iconUrl")
	val iconUrl: String?,

	@Json(name = "serviceName")
	val serviceName: String?,

	@Json(name = "dynamicIconUrl")
	val dynamicIconUrl: String?
)
