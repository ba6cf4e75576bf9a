package com.hihonor.gamecenter.gamesdk.core.bean

/**
 * 真实姓名认证和防沉迷信息查询上报
 */
data class TeenagerControlResp(
    var data:TeenagerControlBean? = null
): BaseRespBean()
