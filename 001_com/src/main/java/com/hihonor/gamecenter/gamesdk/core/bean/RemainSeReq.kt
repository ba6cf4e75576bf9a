/*
 * Request body carrying a single app id, plus whatever shared fields BaseReqs supplies.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

data class RemainSeReq (
    /**
     *   游戏ID
     */
    @Expose @SerializedName("appId") var appId: String = ""
) : BaseReqs()
