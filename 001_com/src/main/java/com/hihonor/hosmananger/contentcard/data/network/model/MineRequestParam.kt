package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  my页面请求参数定义文件
 */
@JsonClass(generateAdapter = true)
data class MineRequestParam(
    @Json(name = "strategy")
    val strategy: String,
    @Json(name = "requestPipeline")
    val requestPipeline: List<RequestPipelineData>,
)
