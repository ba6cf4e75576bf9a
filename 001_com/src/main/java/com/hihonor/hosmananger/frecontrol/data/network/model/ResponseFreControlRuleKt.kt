/*
 * Converts a response into FreControlRuleInfo, copying bizData into a new mutable list or passing
 * null.
 */
@file:JvmName("ResponseFreControlRuleKt")

package com.hihonor.hosmananger.frecontrol.data.network.model

fun ResponseFreControlRule.toDomainModel(): FreControlRuleInfo {
    return FreControlRuleInfo(bizData?.toMutableList())
}
