package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Package   : com.hihonor.hosmananger.frecontrol.data
 * 频控报文解析参数实体
 */
@JsonClass(generateAdapter = true)
data class FreCtrlInfo(
    @Json(name = "frequencyCtrlId")
    var freqCtrlId: String?, //频控项id
    @Json(name = "frequencyCtrlFlag")
    var freqCtrlFlag: String?, //是否频控
)
