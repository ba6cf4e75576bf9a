package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  json字符串示例
 *    {
 *        "materialType": "html",
 *        "materialKey": "H-bdbb15581cc94baa96f9b2e85a6eab10",
 *        "materialDetail": "{\"returnCode\":\"0\",\"h5Url\":\"...\",\"h5Size\":\"large\",\"jsonUrl\":\"...\",\"imgUrl\":\"\"}"
 *    }
 */
@JsonClass(generateAdapter = true)
data class MaterialDataItem(
    @Json(name = "materialType")
    val materialType: String? = null,
    @Json(name = "materialKey")
    val materialKey: String? = null,
    @Json(name = "materialDetail")
    val materialDetail: String? = null,
)
