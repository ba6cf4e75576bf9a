/*
 * Gson-mapped response that bundles several configuration sections returned together at login,
 * each under its own JSON key and typed by its own bean.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every section is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null, and callers must null-check each section on its own before use.
 */
data class ConfigLoginResp(
    @SerializedName("activity")
    @Expose
    var activity: GetActivitiesConfigResp? = null,

    @SerializedName("announcement")
    @Expose
    var announcement: GetAnnouncementConfigResp? = null,

    @SerializedName("antiAddictionData")
    @Expose
    var antiAddictionData: GetRemainSeBean? = null,

    @SerializedName("appUpdate")
    @Expose
    var appUpdate: GetAppsUpdateResp? = null,

    @SerializedName("loginData")
    @Expose
    var loginData: GetLoginHostBean? = null,

    @SerializedName("touristAmsCheck")
    @Expose
    var touristAmsCheck: QuerySignByUdidResp? = null,

    @SerializedName("userAmsCheck")
    @Expose
    var userAmsCheck: QuerySignByUidResp? = null,

    @SerializedName("sysConfig")
    @Expose
    var sysConfig: SysConfigResp? = null,

    @SerializedName("coupon")
    @Expose
    var coupon: GetTicketListBean? = null,

    @SerializedName("playControl")
    @Expose
    var playControl: PlayCtrlResp? = null
) : BaseRespBean()
