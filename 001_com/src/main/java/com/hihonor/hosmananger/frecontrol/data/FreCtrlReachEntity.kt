package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.Json

/**
 * @Package   : com.hihonor.hosmananger.frecontrol.data
 * 频控达阻结果上报实体
 */
data class FreCtrlReachEntity(
    @Json(name = "frequencyCtrlId") var frequencyCtrlId: String?,
    @Json(name = "insertTime") var insertTime: String?,
    @Json(name = "failTime") var failTime: String?,
    @Json(name = "reportResult") var reportResult: Boolean?,
)
