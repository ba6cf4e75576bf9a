package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  my页服务端响应数据定义文件, 其中泛型T为透出的数据类型，可根据具体的内容自定义
 */
@JsonClass(generateAdapter = true)
data class MineResponse<T>(
    @Json(name = "responsePipeline")
    val responsePipeline: List<ResponsePipelineData<T>>? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "cnMessage")
    val cnMessage: String? = null,
)
