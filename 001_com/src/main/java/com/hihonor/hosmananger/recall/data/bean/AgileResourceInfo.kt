package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 广告资源属性信息
 * @property bizCode 业务码
 * @property hasMore 是否有更多，默认为false
 * @property resources 资源信息列表
 */
@JsonClass(generateAdapter = true)
public data class AgileResourceInfo(
    @Json(name = "bizCode") val bizCode: String? = null,
    @Json(name = "hasMore") val hasMore: Boolean = false,
    @Json(name = "resources") val resources: List<Resource>? = null,
)
