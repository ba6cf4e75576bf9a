package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Description: 消息开关信息
 */

@JsonClass(generateAdapter = true)
data class SwitchInfo (
    @Json(name  = "status") var status: String?,
    @Json(name = "key") var key: String?

)
