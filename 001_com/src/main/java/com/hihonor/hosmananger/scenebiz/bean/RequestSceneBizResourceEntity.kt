package com.hihonor.hosmananger.scenebiz.bean

import com.hihonor.hosmananger.recall.data.bean.AccessInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *@Description 场景化请求信息
 */
@JsonClass(generateAdapter = true)
data class RequestSceneBizResourceEntity(
    @Json(name = "accessInfo") var accessInfo: AccessInfo? = null,
    @Json(name = "deviceInfo") var deviceInfo: SceneBizDeviceInfo? = null,
    @Json(name = "paramInfo") var paramInfo: Any? = null,
    @Json(name = "bizCode") var bizCode: String? = null,
    @Json(name = "apiVersion") var apiVersion: String? = null,
    @Json(name = "pathParam") var pathParam: String? = null,
    @Json(name = "queryParam") var queryParam: String? = null
)
