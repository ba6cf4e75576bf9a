package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *@Description：相关算法信息
 */
@JsonClass(generateAdapter = true)
class AlgoInfoModel {

    /**
     * 算法ID
     */
    @Json(name = "algoId")
    var algoId: String? = null

    /**
     * 算法trace id
     */
    @Json(name = "algoTraceId")
    var algoTraceId: String? = null
}
