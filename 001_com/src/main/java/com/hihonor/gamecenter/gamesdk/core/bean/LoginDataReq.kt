package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * 登录的请求request
 *
 */
data class LoginDataReq(
    @Expose
    @SerializedName("amsPackageName")
    var amsPackageName: String = "",
    @Expose
    @SerializedName("appId")
    var appId: String = "",
    @Expose
    @SerializedName("oauthCode")
    var oauthCode: String = "",
    @Expose
    @SerializedName("realNameAuthMode")
    var realNameAuthMode: Int = 0,
    @Expose
    @SerializedName("scene")
    var scene: Int = 0,
    @Expose
    @SerializedName("trackingStr")
    var trackingStr: String = "",
    @Expose
    @SerializedName("requiredOptionalModule")
    var requiredOptionalModule: RequiredOptionalModule? = null
) : BaseReqs()
