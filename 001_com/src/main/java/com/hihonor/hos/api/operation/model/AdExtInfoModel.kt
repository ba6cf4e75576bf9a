package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *@Description：广告扩展信息
 */
@JsonClass(generateAdapter = true)
class AdExtInfoModel {

    /**
     * 按钮文案
     */
    @Json(name = "buttonText")
    var buttonText: String? = null
}
