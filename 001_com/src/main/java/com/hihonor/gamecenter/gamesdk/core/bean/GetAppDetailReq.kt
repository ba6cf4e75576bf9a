/*
 * Request body for an app-detail query; Gson writes each field under its @SerializedName key, and
 * resType defaults to 1.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

/**
 * packageVersion and apkSha256 are private constructor properties, so callers can set them only at
 * construction, yet Gson still writes them as ver and fileSha256.
 */
data class GetAppDetailReq(
    /**
     * 游戏id
     */
    @Expose
    @SerializedName("resId")
    var resId: Int = 0,

    /**
     * 游戏包名
     */
    @Expose
    @SerializedName("pName")
    var packageName: String = "",

    /**
     * 资源类型，默认为1
     */
    @Expose
    @SerializedName("resType")
    var resType: Int = 1,

    /**
     * 游戏版本号
     */
    @Expose
    @SerializedName("ver")
    private var packageVersion: Int = 0,

    /**
     * 游戏安装包的sha256
     */
    @Expose
    @SerializedName("fileSha256")
    private val apkSha256: String? = null,

) : BaseReqs()
