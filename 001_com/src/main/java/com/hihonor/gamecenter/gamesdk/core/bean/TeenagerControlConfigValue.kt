/*
 * Teenager-mode config value parsed by Gson. The defaults leave the teenager SDK disabled and the
 * help link empty.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TeenagerControlConfigValue(
    /**
     *   应用是否关闭青少年模式
     */
    @Expose
    @SerializedName("disableTeenagerSDK")
    var disableTeenagerSDK: Boolean = true,

    /**
     *   人脸识别帮助链接
     */
    @Expose
    @SerializedName("helpUrl")
    var helpUrl: String = ""
)
