/*
 * Response holding a nullable list of UnionPluginSysConfig entries, null when absent.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

data class SysConfigResp (
    var data: List<UnionPluginSysConfig>? = null
) : BaseRespBean()
