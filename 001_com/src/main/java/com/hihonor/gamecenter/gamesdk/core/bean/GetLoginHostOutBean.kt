/*
 * Gson model for checking whether an account is logged in; "data" wraps a single nullable isLogin
 * flag.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 检测账号是否已经登录
 */

data class GetLoginHostOutBean(
    var data: GetLoginHostOutInfo? = null,
): BaseRespBean() {

    data class GetLoginHostOutInfo(
        @Expose @SerializedName(value = "isLogin")
        var isLogin: Boolean? = false,
    )
}
