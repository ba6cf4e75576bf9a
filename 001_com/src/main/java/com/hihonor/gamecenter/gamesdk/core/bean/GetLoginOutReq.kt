package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * 【REQ】
 */
data class GetLoginOutReq(
    @SerializedName("appId")
    @Expose
    var appId: String = "",

    @SerializedName("trackingStr")
    @Expose
    var trackingStr: String = "",

) : BaseReqs()
