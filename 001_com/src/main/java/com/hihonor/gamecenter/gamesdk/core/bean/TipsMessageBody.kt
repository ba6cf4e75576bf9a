/*
 * Holds the content of one reminder message: its type and flag, a coupon count, how long to show
 * it, the text to show and the deeplink to the coupon page.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TipsMessageBody(
    @Expose
    @SerializedName("remindType")
    var remindType: Int?,

    @Expose
    @SerializedName("remindFlag")
    var remindFlag: Boolean = false,

    @Expose
    @SerializedName("couponNum")
    var couponNum: Long = 0,

    @Expose
    @SerializedName("showDuration")
    var showDuration: Long = 0,

    @Expose
    @SerializedName("showContent")
    var showContent: String = "",

    @Expose
    @SerializedName("couponPageDeeplink")
    var couponPageDeeplink: String = ""
)
