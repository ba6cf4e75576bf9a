package com.hihonor.hosmananger.frecontrol.data

/**
 * 进入条件配置
 *
 * @param action 动作类型
 * @param calCrossDay 允许跨过0点
 * @param calTimePeriod 统计时间段
 */
data class EnterConditionInfo(
    val action: String?,
    val calTimePeriodType: String?,
    val calCrossDay: Boolean?,
    val calTimePeriod: String?,
    val absStartTime: String?,
    val absEndTime: String?,
    val threshold: String?
)
