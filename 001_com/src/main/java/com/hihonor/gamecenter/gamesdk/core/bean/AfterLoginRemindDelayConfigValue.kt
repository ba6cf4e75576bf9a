/*
 * Gson model holding one Long delayTime, which the constructor defaults to -1.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AfterLoginRemindDelayConfigValue(
    @SerializedName("delayTime")
    @Expose
    var delayTime:Long=-1
)
