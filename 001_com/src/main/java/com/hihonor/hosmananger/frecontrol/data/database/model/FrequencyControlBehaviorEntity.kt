package com.hihonor.hosmananger.frecontrol.data.database.model

import com.squareup.moshi.JsonClass

/**
 * 频次控制行为记录数据表
 */
@JsonClass(generateAdapter = true)
data class FrequencyControlBehaviorEntity(
    /**
     * 唯一ID
     */
    var id: Long = 0,

    /** 规则Id  */
    var frequencyCtrlId: String,

    /** 频次控制标识,剔除，点击 */
    var frequencyCtrlFlag: String,

    /** 用户点击量 */
    var clickCnt: Int? =0,

    /**曝光量*/
    var exposureCnt: Int?=0,

    /**用户关注阈值时间*/
    var userThresholdTime:Long?=0,

    /**剔除量*/
    var removeCnt: Int?=0,

    /** 点击上报的事件id，剔除上报的事件id  */
    var sessionId: String?,

    /** 用户身份唯一标识  */
    var distinctId: String?,

    /** 入库时间  */
    var insertTime: Long,

)
