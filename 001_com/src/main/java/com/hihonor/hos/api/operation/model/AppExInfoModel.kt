package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *@Description：应用广告扩展信息
 */
@JsonClass(generateAdapter = true)
class AppExInfoModel {

    /**
     * 应用基础信息
     */
    @Json(name = "appBaseInfo")
    var appBaseInfo: AppBaseInfoModel? = null

    /**
     * 应用详细信息
     */
    @Json(name = "presentInfo")
    var presentInfo: AppPresentInfoModel? = null
}
