/*
 * Mutable data class for one frequency-control record, serialized by a Moshi-generated adapter;
 * all fields are required except extra, which defaults to an empty string.
 */
package com.hihonor.hosmananger.frecontrol.data.database.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrequencyControlRecordEntity(
    var frequencyCtrlId: String,
    var freqCtrlFlag: String,
    var conditionId: String,
    var insertTime: Long,           // 数据插入时间
    var effectiveTimeValue: Long,   // 有效期限值
    var effectiveTimePeriod: Long,  // 有效期间
    var reportResult: Boolean,      // 上报结果
    var extra: String? = "",
)
