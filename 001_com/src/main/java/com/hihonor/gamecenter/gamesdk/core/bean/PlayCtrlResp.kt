package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 响应：游戏控制返回的数据实体
 *
 */
data class PlayCtrlResp(
    @Expose
    @SerializedName("data")
    var data: PlayCtrlBean? = null,
) : BaseRespBean()
