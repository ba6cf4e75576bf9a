package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * 青少年分数上报
 */
data class TeenagerControlReq(
    @Expose
    @SerializedName("teenagerScore")
    var teenagerScore: Float? = null
):BaseReqs()
