/*
 * Response bean whose data field carries optional app update info, null when absent.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

data class GetAppsUpdateResp (
    var data: AppInfoBtoBean? = null
) : BaseRespBean()
