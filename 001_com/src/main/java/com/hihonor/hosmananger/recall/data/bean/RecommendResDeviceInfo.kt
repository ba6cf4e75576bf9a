package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The class is open and its fields are var, so callers can fill them in later. os starts as
 * "android" when it is not given.
 */
@JsonClass(generateAdapter = true)
open class RecommendResDeviceInfo(
    //：   os     string    是 设备当前系统标识，如 Android
    @Json(name = "os") var os: String? = "android",

    //：   osv     string    是 系统版本号
    @Json(name = "osv") var osv: String? = null,

    //：   honorOaid     string    否 OAID广告标识符
    @Json(name = "honorOaid") var honorOaid: String? = null,

    //：   honorLmt     num    否 广告是否限制追踪
    @Json(name = "honorLmt") var honorLmt: Int? = null,
)
