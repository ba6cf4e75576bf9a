package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 资源总结构
 */
@JsonClass(generateAdapter = true)
data class ResponseResourceInfo(
    @Json(name = "requestId") val requestId: String? = null,
    @Json(name = "spaceResourceGroupList") var spaceResourceGroupList: List<SpaceResourceGroup>? = null
)
