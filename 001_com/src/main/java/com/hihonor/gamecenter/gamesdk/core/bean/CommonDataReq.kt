/*
 * Gson request body that adds a nullable id, sent under the JSON key "id", to BaseReqs.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

data class CommonDataReq(
    @SerializedName("id")
    @Expose
    var id: String?= null
):BaseReqs()
