package com.hihonor.hosmananger.frecontrol.data

/**
 * 控制规则信息
 */
data class FreControlRuleInfo(
    val freControlRuleList: MutableList<FreControlRuleItem>?,
)
