package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *@Description：应用基础信息
 */
@JsonClass(generateAdapter = true)
class AppBaseInfoModel {

    /**
     * 应用包名
     */
    @Json(name = "appPkgName")
    var appPkgName: String? = null
}
