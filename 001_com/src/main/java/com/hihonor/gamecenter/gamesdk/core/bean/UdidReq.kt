/*
 * Request body extending BaseReqs that adds uuid, udid, country and package name, each written
 * under a JSON key equal to its property name and each starting as an empty string.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

data class UdidReq(
    @Expose
    @SerializedName("uuid")
    var uuid: String = "",

    @Expose
    @SerializedName("udid")
    var udid: String = "",

    @Expose
    @SerializedName("country")
    var country: String = "",

    @Expose
    @SerializedName("packageName")
    var packageName: String = ""
): BaseReqs()
