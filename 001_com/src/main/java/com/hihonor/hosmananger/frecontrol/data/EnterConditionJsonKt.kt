/*
 * Maps the Moshi-parsed EnterConditionJson onto EnterConditionInfo, copying all seven fields
 * unchanged, nulls included.
 */
package com.hihonor.hosmananger.frecontrol.data

internal fun EnterConditionJson.toDomainModel() = EnterConditionInfo(action = action,
    calTimePeriodType = calTimePeriodType,
    calCrossDay = calCrossDay,
    calTimePeriod = calTimePeriod,
    absStartTime = absStartTime,
    absEndTime = absEndTime,
    threshold = threshold)
