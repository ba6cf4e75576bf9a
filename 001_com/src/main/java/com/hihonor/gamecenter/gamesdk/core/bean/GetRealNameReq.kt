package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * 实名信息接口--【REQ】
 */
data class GetRealNameReq(
    @SerializedName("idNumber")
    @Expose
    var idNumber: String = "",

    @SerializedName("realName")
    @Expose
    var realName: String = "",

    ) : BaseReqs()
