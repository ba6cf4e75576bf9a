package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 服务基本信息
 *
 */
@JsonClass(generateAdapter = true)
public class IconBaseInfoModel() {
    /**
     * 服务id
     */
    @Json(name = "serviceId")
    public var serviceId: String? = null

    /**
     * 版本id
     */
    @Json(name = "serviceUId")
    public var serviceUId: String? = null

    /**
     * 上架状态
     */
    @Json(name = "pState")
    public var pState: String? = null

    /**
     * cpId
     */
    @Json(name = "cpId")
    public var cpId: String? = null
}
