/*
 * Response body whose JSON "data" object is parsed into a TipsRemindResult holding the reminder
 * list.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TicketTipsMessageResp(
    @Expose
    @SerializedName("data")
    var data: TipsRemindResult? = null
) : BaseRespBean()
