/*
 * Holds three nullable strings for a service card's base info, with the icon size kept as text
 * rather than a number.
 */
package com.hihonor.hos.api.operation.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class TempBaseInfoModel {

    /**
     * 服务卡关联ServiceId
     */
    @Json(name = "serviceId")
    var serviceId: String? = null

    /**
     * 图标尺寸
     */
    @Json(name = "iconSize")
    var iconSize: String? = null

    @Json(name = "layoutType")
    var layoutType: String? = null
}
