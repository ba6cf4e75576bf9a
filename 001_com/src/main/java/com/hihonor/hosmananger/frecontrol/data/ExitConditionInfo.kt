package com.hihonor.hosmananger.frecontrol.data

/**
 * 退出条件配置
 *
 * @param calendarDay 生效日历
 */
data class ExitConditionInfo(
    val calendarDay: String?,
    val effectiveTimePeriod: String?
)
