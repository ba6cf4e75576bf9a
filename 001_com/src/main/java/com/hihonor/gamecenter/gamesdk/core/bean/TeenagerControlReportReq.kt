/*
 * Report request sent after a teenager-mode prompt, carrying the earlier trace id, integer
 * operation and face result codes, and an optional score.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * Defaults describe a non-face confirmation: optResult 1, no score, and faceResult 0 still sent.
 */
data class TeenagerControlReportReq (
    /**
     *   前置接口返回参数，前置接口traceID
     */
    @Expose @SerializedName("loginTraceID") var loginTraceID: String = "",
    /**
     *  用户操作结果分数，faceRecognize为1时传递
     */
    @Expose @SerializedName("teenagerScore") var teenagerScore: Float? = null ,
    /**
     *  操作结果：0确定（人脸识别）；1确定（非人脸识别）2取消
     */
    @Expose @SerializedName("optResult") var optResult: Int = 1,
    /**
     * 人脸识别结果：0通过；1不通过；2跳过，faceRecognize为1时
     */
    @Expose @SerializedName("faceResult") var faceResult: Int = 0
) : BaseReqs()
