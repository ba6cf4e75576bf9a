/*
 * Wraps one nullable appName string under the JSON key appName.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PresentInfoForAppInfo(

	@Json(name = "appName")
	val appName: String?
)
