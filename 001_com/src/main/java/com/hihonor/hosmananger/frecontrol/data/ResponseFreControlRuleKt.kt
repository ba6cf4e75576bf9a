package com.hihonor.hosmananger.frecontrol.data

/**
 * convert ResponseFreControlRule to FreControlRuleInfo
 * @receiver ResponseFreControlRule
 * @return FreControlRuleInfo
 */
fun ResponseFreControlRule.toDomainModel(): FreControlRuleInfo {
    // A null list stays null rather than becoming empty.
    return FreControlRuleInfo(list = list?.map { it.toDomainModel() })
}
