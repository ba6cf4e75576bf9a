package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *@Description：广告信息
 */
@JsonClass(generateAdapter = true)
class AdInfoModel {

    /**
     * 广告唯一标识
     */
    @Json(name = "adId")
    var adId: String? = null

    /**
     * 广告请求ID
     */
    @Json(name = "adRequestId")
    var adRequestId: String? = null

    /**
     * 广告位唯一标识
     */
    @Json(name = "adUnitId")
    var adUnitId: String? = null

    /**
     * 广告出品人
     */
    @Json(name = "adp")
    var adp: String? = null

    /**
     * 广告位资源唯一标识
     */
    @Json(name = "impId")
    var impId: String? = null
}
