package com.hihonor.hosmananger.frecontrol.data

/**
 * @Package   : com.hihonor.hosmananger.frecontrol.data
 * @FileName  : FreCtrlRuleEntity
 * @Description :频控规则实体
 */
data class FreCtrlRuleEntity(
    var frequencyCtrlId: String,//频控项ID
    var frequencyCtrlFlag: String? = null,//是否频控 0不频控，1频控
    var calTimePeriodType: String? = null,//达阻时间段的计算方式 0按绝对时间计算，1按相对生效时间计算，-1不使用此类型
    var action: String? = null,//达阻动作的类型， 0仅提醒，1达阻后不可见，2达阻前不可见
    var calCrossDay: Boolean? = null,//当累积型参数的时间段跨日时，是否重新计算累积值
    var calTimePeriod: String? = null,//达阻时间段长度
    var absStartTime: String? = null,//绝对起始时间
    var absEndTime: String? = null,//绝对结束时间
    var threshold: String? = null,//频控阈值
    var calendarDay: Boolean? = null,//是否以自然日的方式参数时间段
    var effectiveTimePeriod: String? = null,//相对生效时间
    var reportSwitch: String? = null,//达阻上报开关
    var ruleFlag: String? = null,//达阻类型 0：累积型, 1：连续型, 2：新生效, -1：不使用此类型
    var effectiveTimeValue: String? = null,//连续型的达阻时间值”的下发值
)
