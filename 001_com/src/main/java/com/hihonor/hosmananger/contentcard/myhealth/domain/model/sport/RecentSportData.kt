package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonClass

/**
 *  运动模块实体类
 */
@JsonClass(generateAdapter = true)
data class RecentSportData(
    val timestamp: Long = 0L,
    var jumpRope: JumpRope? = null,
    var riding: Riding? = null,
    var runningIndoor: RunningIndoor? = null,
    var runningOutDoor: RunningOutDoor? = null,
    var walking: Walking? = null,
    var recordId: String? = null,
)
