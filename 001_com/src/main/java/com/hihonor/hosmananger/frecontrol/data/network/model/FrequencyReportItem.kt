package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 上报结果
 */
@JsonClass(generateAdapter = true)
data class FrequencyReportItem(
    /** 触达规则ID */
    @Json(name = "freqCtrlId")
    var freqCtrlId: String,
    /** 是否受限 */
    @Json(name = "freqCtrlFlag")
    var freqCtrlFlag: String,
    /** 触达条件ID */
    @Json(name = "conditionId")
    var conditionId: String,
)
