package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * 拉取登录配置请求实体类
 */
data class ConfigLoginReq(
    @SerializedName("amsPackageName")
    @Expose
    var amsPackageName: String = "",
    @SerializedName("appVersionCode")
    @Expose
    var appVersionCode: Int = 0,
    @SerializedName("realNameAuthMode")
    @Expose
    var realNameAuthMode: Int = 0,
    @SerializedName("scene")
    @Expose
    var scene: Int = 0,
    @SerializedName("trackingStr")
    @Expose
    var trackingStr: String = "",
    @SerializedName("requiredOptionalModule")
    @Expose
    var requiredOptionalModule: RequiredOptionalModule? = null,
) : BaseReqs()
