/*
 * Carries the exit popup's content as Gson reads it from JSON: each field is marked @Expose and
 * bound by @SerializedName to a fixed JSON key, so renaming a property leaves the wire format
 * unchanged.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.exit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; keys absent from
 * the JSON leave empty strings, 0 or false, while buttons stays null and must be checked before
 * use.
 */
data class ExitDataBean(
    @Expose
    @SerializedName("backgroundImage")
    var backgroundImage: String = "",//背景图
    @Expose
    @SerializedName("link")
    var link: String = "",//点击背景跳转链接

    @Expose
    @SerializedName("id")
    var id: String = "",//弹窗id
    @Expose
    @SerializedName("exposeCount")
    var exposeCount: Int = 0,//曝光上报

    @Expose
    @SerializedName("version")
    var version: String = "",//弹窗版本号

    @Expose
    @SerializedName("buttons")
    var buttons: List<ExitButtonBean>? = null,//按钮文案
    @Expose
    @SerializedName("isLogin")
    var isLogin: Boolean = false,//是否登录
    @Expose
    @SerializedName("gameCenterDownloadUrl")
    var gameCenterDownloadUrl: String = "",//没有游戏中心hiapp时
    @Expose
    @SerializedName("validTime")
    var validTime: Long = 0,//每次进入游戏的弹窗有效时间
    @Expose
    @SerializedName("remainCount")
    var remainCount: Int = 0,//剩余次数
    @Expose
    @SerializedName("extendData")
    var extendData: String = "",

)
