package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Description: 空间资源组
 */
@JsonClass(generateAdapter = true)
data class SpaceResourceGroup (
    @Json(name = "groupInfo") val groupInfo: GroupInfo? = null, //资源组
    @Json(name = "resources") var resources: List<Resource>? = null, //资源列表
    @Json(name = "spaceCode") val spaceCode: String? = null, //空间ID
    @Json(name = "spaceQueryErrorCode") val spaceQueryErrorCode: String? = null //空间是否命中
)
