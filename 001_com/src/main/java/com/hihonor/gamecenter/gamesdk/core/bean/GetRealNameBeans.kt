/*
 * Response for the real-name query; its payload tells whether real-name info exists and whether
 * the user is an adult.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 获取实名信息 -- 返回
 */
data class GetRealNameBeans(
    @SerializedName("data")
    @Expose
    var data: GetRelInfo? = null
) : BaseRespBean(){
    /**
     * Both flags start as false and the activity result as null unless the JSON sets them.
     */
    data class GetRelInfo(
        @SerializedName("hasRealName")
        @Expose
        var hasRealName: Boolean? = false,

        @SerializedName("isAdult")
        @Expose
        var isAdult: Boolean? = false,

        @SerializedName("realActivityRet")
        @Expose
        var realActivityRet: RealNameActivityBean? = null

    )
}
