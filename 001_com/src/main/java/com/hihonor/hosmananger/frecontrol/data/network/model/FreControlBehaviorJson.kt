/*
 * Holds one frequency-control behavior record exchanged as JSON: click, exposure and removal
 * counts, a threshold time, a session and rule type, and insert and update times.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * frequencyCtrlId, insertTime and updateTime are required, and five other fields fall back to
 * defaults when absent.
 */
@JsonClass(generateAdapter = true)
data class FreControlBehaviorJson(
    @Json(name = "frequencyCtrlId")
    var frequencyCtrlId: String,
    @Json(name = "frequencyCtrlFlag")
    var frequencyCtrlFlag: String? = "",
    @Json(name = "clickCnt")
    var clickCnt: Int? = 0,
    @Json(name = "exposureCnt")
    var exposureCnt: Int? = 0,
    @Json(name = "userThresholdTime")
    var userThresholdTime: Long? = 0,
    @Json(name = "removeCnt")
    var removeCnt: Int? = 0,
    @Json(name = "sessionId")
    var sessionId: String?,
    @Json(name = "freControlRuleType")
    var freControlRuleType: Int?,
    @Json(name = "insertTime")
    var insertTime: Long,
    @Json(name = "updateTime")
    var updateTime: Long,
)
