package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 算法信息
 * @property algoTraceId String? 算法轨迹Id
 * @property algoId String? 算法ID
 * @property algoGroupId String? 算法组ID
 */
@JsonClass(generateAdapter = true)
public data class AlgoInfo(
    @Json(name = "algoTraceId") val algoTraceId: String? = null,
    @Json(name = "algoId") val algoId: String? = null,
    @Json(name = "algoGroupId") val algoGroupId: String? = null,
)
