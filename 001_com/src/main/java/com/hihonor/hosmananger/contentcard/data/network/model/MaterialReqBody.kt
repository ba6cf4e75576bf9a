package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  请求参数定义文件
 */
@JsonClass(generateAdapter = true)
data class MaterialReqBody(
    @Json(name = "moduleCode")
    val moduleCode: String,
    @Json(name = "sceneCode")
    val sceneCode: String,
)
