/*
 * Request body for a configuration call, adding a package name and an app version code to the
 * fields from BaseReqs.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

data class ConfigReq(
    @SerializedName("amsPackageName")
    @Expose
    var amsPackageName: String = "",

    @SerializedName("appVersionCode")
    @Expose
    var appVersionCode: Int = 0,
) : BaseReqs()
