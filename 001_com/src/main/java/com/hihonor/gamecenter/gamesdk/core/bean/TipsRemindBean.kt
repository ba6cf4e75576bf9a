/*
 * Pairs a message type string with its TipsMessageBody; both start as null and stay null when the
 * JSON leaves them out.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TipsRemindBean(
    @Expose
    @SerializedName("messageType")
    var messageType: String? = null,

    @Expose
    @SerializedName("messageBody")
    var messageBody: TipsMessageBody? = null
)
