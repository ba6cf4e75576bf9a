/*
 * Title and message text nested as PlayCtrlBean.tips; either stays null when the JSON omits it.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlayCtrlTips(
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null
)
