package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json

/**
 * @Description: 频控结果
 */

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class FreControlResult(

    @Json(name = "identifies")
    var identifies: String?,

    @Json(name = "trigger")
    var trigger: Boolean,

    // 触发规则ID
    @Json(name = "frequencyCtrlId")
    var frequencyCtrlId: String?,

    @Json(name = "frequencyCtrlFlag")
    var frequencyCtrlFlag: String?,

    @Json(name = "frequencyCtrlType")
    var frequencyCtrlType: String? = null,

    @Json(name = "uniqueId")
    var uniqueId: String?,

    @Json(name = "extra")
    var extra: String? = null
)
