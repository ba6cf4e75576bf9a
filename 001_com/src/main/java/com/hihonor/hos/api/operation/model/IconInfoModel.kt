package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 服务静态图标信息
 *
 */
@JsonClass(generateAdapter = true)
public class IconInfoModel() {
    /**
     * 服务基本信息
     */
    @Json(name = "iconBaseInfo")
    public var iconBaseInfo: IconBaseInfoModel? = null

    /**
     * 服务的UI信息
     */
    @Json(name = "presentInfo")
    public var presentInfo: IconPresentInfoModel? = null
}
