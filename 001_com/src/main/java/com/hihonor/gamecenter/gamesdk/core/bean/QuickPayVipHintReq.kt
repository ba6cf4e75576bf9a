package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * 快捷支付会员提示入参类
 * @property payOrderNo String 商户订单号
 * @property iapSandbox Boolean? 是否为沙箱环境
 */
data class QuickPayVipHintReq(
    @SerializedName("payOrderNo")
    @Expose
    var payOrderNo: String = "",

    @SerializedName("iapSandbox")
    @Expose
    var iapSandbox: Boolean? = false

) : BaseReqs()
