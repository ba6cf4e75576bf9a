/*
 * Response wrapper whose data object carries the deeplink; data stays null when absent.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommunityDeeplinkResp(
    @SerializedName("data")
    @Expose
    var data : CommunityDeeplink?= null
):BaseRespBean()
