package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 频控项: 资源下发的频控 id / 标记, 以及上报事件时附带的资源报文
 */
@JsonClass(generateAdapter = true)
data class FreCtrlInfo(
    @Json(name = "frequencyCtrlId")
    var frequencyCtrlId: String,
    @Json(name = "frequencyCtrlFlag")
    var frequencyCtrlFlag: String,
    @Json(name = "resourceStr")
    var resourceStr: String? = null,
)
