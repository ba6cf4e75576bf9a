/*
 * Holds a plugin system configuration record for JSON mapping with Gson. Each property is marked
 * @Expose and named by @SerializedName with its own name. A Gson instance that skips fields
 * without @Expose therefore still reads and writes all of them. The only behaviour is
 * isForceUpdate, which reads upgradeMode.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Version codes, fileSize and the hash are kept as strings, so callers must parse them before any
 * numeric comparison.
 */
data class UnionPluginSysConfigValue(
    /**
    是否启动浮窗
     */
    @Expose
    @SerializedName("floatLayerEnable")
    var floatLayerEnable: Boolean = false,
    /**
     * 浮窗位置
     */
    @Expose
    @SerializedName("floatSideBarPosition")
    var floatSideBarPosition: Int = 0,
    /**
     * 游戏中心安装提示频率
     */
    @Expose
    @SerializedName("gamecenterInstallTipsFrequence")
    var gamecenterInstallTipsFrequence: Int = 0,
    /**
     * H5版本
     */
    @Expose
    @SerializedName("h5zipVersionCode")
    var h5zipVersionCode: String = "",
    /**
     * 备注
     */
    @Expose
    @SerializedName("memo")
    var memo: String = "",
    @Expose
    @SerializedName("unionSdkVersionCodes")
    var unionSdkVersionCodes: String = "",
    @Expose
    @SerializedName("cpuTypes")
    var cpuTypes: String = "",
    /**
     * 插件包版本名称
     */
    @Expose
    @SerializedName("pluginVersionName")
    var pluginVersionName: String = "",
    /**
     * 插件包版本号
     */
    @Expose
    @SerializedName("pluginVersionCode")
    var pluginVersionCode: String = "",
    @Expose
    @SerializedName("fileSha256")
    var fileSha256: String = "",
    @Expose
    @SerializedName("fileSize")
    var fileSize: String = "",
    @Expose
    @SerializedName("fileObsUrl")
    var fileObsUrl: String = "",
    @Expose
    @SerializedName("downUrl")
    var downUrl: String = "",
    @Expose
    @SerializedName("upgradeMode")
    var upgradeMode: Int    //升级模式 2：强制模式
) {
    /**
     * True only when upgradeMode is 2. For example, 2 gives true, and 0 or 1 give false.
     */
    fun isForceUpdate(): Boolean {
        return upgradeMode == 2
    }
}
