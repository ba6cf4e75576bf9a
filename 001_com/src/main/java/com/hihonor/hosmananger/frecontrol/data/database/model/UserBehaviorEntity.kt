package com.hihonor.hosmananger.frecontrol.data.database.model

import com.squareup.moshi.JsonClass

/**
 * 用户行为表，仅保存点击、曝光、移除三类行为
 */
@JsonClass(generateAdapter = true)
data class UserBehaviorEntity(
    var frequencyCtrlId: String?,
    var clickCnt: Int? = 0,
    var exposureCnt: Int? = 0,
    var userThresholdTime: Long? = 0,
    var removeCnt: Int? = 0,
    var distinctId: String? = ""
)
