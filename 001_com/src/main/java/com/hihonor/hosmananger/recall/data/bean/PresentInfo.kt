/*
 * Holds five nullable strings that are read from and written to JSON under the same key names as
 * the properties.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PresentInfo(

	@Json(name = "brandName")
	val brandName: String?,

	@Json(name = "brief")
	val brief: String?,

	@Json(name = "cardName")
	val cardName: String?,

	@Json(name = "previewImg")
	val previewImg: String?,

	@Json(name = "serviceName")
	val serviceName: String?
)
