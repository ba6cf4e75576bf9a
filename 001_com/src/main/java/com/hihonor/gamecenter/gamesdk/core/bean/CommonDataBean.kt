/*
 * Gson response model that adds one nullable id field to BaseRespBean.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommonDataBean(
    @SerializedName("id")
    @Expose
    var id: String? = null,
) : BaseRespBean()
