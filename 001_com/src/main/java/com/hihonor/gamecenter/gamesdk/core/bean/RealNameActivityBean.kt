package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

//实名弹框返回
data class RealNameActivityBean(
    /**
     * 参与实名认证参与发奖结果
     */
    @SerializedName("grantPrizeResult")
    @Expose
    var grantPrizeResult: Int = 0,

    @SerializedName("tips")
    @Expose
    var tips: String = ""
)
