package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * osv has no default, so every construction must supply it. os becomes "android" only when
 * omitted; an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class DeviceInfo(
    // 终端操作系统
    @Json(name = "os")
    var os: String? = "android",

    // 终端操作系统版本
    @Json(name = "osv")
    var osv: String,

    // 荣耀OAID
    @Json(name = "honorOaid")
    var honorOaid: String? = null,

    // 运营商
    @Json(name = "carrier")
    var carrier: String? = null,

    // 联网类型
    @Json(name = "connectionType")
    var connectionType: String? = null,

    // 设备的屏幕宽度
    @Json(name = "screenWidth")
    var screenWidth: Int? = null,

    // 设备的屏幕高度
    @Json(name = "screenHeight")
    var screenHeight: Int? = null,

    // 设备的屏幕每英寸的像素点数量
    @Json(name = "ppi")
    var ppi: Int? = null,

    // 荣耀LimitAdTrackOn
    @Json(name = "honorLmt")
    var honorLmt: Int? = null,

    // 终端屏幕状态,横竖屏
    @Json(name = "orientation")
    var orientation: Int? = null,

    // MagicUI版本号
    @Json(name = "magicUiVersion")
    var magicUiVersion: String? = null
) {
    // Device mode for the "m" key of RecallNetWorkImpl's net_param header; not a JSON field (the
    // adapter leaves it out).
    var deviceMode: String? = null
}
