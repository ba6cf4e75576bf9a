/*
 * Request for a self-update check, sending package name, version code, market id and a pre-release
 * flag. Gson maps each property to its annotated key. When a caller sets nothing, the defaults
 * false, empty strings and zero are sent.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

data class SelfUpdateReq(
    /**
     * 是否请求预发布版本
     */
    @Expose @SerializedName("isPrePublishRequest") var isPrePublishRequest: Boolean = false,
    /**
     * 厂商
     */
    @Expose @SerializedName("marketId")  var marketId: String = "",
    /**
     * 包名
     */
    @Expose @SerializedName("packageName")  var packageName: String = "",
    /**
     * 内部版本
     */
    @Expose @SerializedName("versionCode")  var versionCode: Int = 0,
) : BaseReqs()
