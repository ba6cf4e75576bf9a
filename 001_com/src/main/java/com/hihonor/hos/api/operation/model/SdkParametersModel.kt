/*
 * Holds the four nullable string settings of an SDK link's parameters, each tied to the JSON key
 * of the same name and left null when that key is absent.
 */
package com.hihonor.hos.api.operation.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * sdkParamLink.parameters
 * 详细描述：SDK参数打开规则描述
 */
@Keep
@JsonClass(generateAdapter = true)
class SdkParametersModel {

    /**
     * 关联业务方的appId
     */
    @Json(name = "appId")
    var appId: String? = null

    /**
     * 跳转类型
     */
    @Json(name = "type")
    var type: String? = null

    /**
     * 用于接收传参和参数表中对应的value
     */
    @Json(name = "key")
    var key: String? = null

    /**
     * Like the other three fields, path is a nullable string under its own JSON key.
     */
    @Json(name = "path")
    var path: String? = null
}
