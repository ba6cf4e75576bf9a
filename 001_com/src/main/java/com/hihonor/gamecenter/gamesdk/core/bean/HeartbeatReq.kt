package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * 心跳上报请求
 *
 */
data class HeartbeatReq(
    @Expose
    @SerializedName("scene")
    var scene: Int? = null
) : BaseReqs()
