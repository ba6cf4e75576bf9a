/*
 * Play-control data carried in PlayCtrlResp.data: PlayCtrlTips text, three switches and
 * remainSeconds, each null if absent from JSON.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Switches are Boolean?, so an absent flag differs from an explicit false.
 */
data class PlayCtrlBean(
    @Expose
    @SerializedName("tips")
    var tips: PlayCtrlTips? = null,
    @Expose
    @SerializedName("playTimeSwitch")
    var playTimeSwitch: Boolean? = null,
    @Expose
    @SerializedName("validFaceSwitch")
    var validFaceSwitch: Boolean? = null,
    @Expose
    @SerializedName("forbidPlaySwitch")
    var forbidPlaySwitch: Boolean? = null,
    @Expose
    @SerializedName("remainSeconds")
    var remainSeconds: Int? = null // 剩余游戏时长
)
