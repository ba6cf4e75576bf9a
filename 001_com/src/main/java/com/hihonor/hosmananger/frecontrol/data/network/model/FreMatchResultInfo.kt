package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonClass

/**
 * Description 匹配结果
 **/

@JsonClass(generateAdapter = true)
data class FreMatchResultInfo(
    //原子ID
    var frequencyCtrlId: String,
    //原子规则标记
    var frequencyCtrlFlag: String,
    //精准命中的条件
    var conditionId: String? = "",
    //频控结果 true匹配，false不匹配
    var isFreMatchResult: Boolean,
    //精准命中的用户行为
    var action: String? = "",
    //可选，行为上报的幂等标记
    var sessionId: String? = "",
    //频控类型
    var frequencyControlType: String? = "",
    //生效时间段
    var effectiveTimePeriod: Long? = 0,
    //生效时间值
    var effectiveTimeValue: Long? = 0,
) {
    //命中时统计的去重标识(不随报文传输)
    var distinctId: String? = ""
}
