/*
 * Pairs a result string, empty by default, with an isSuccess string that defaults to "0".
 */
package com.hihonor.gamecenter.gamesdk.core.bean.unionActivity

data class H5ProxyRspDataBean(
    var result: String = "",
    var isSuccess: String = "0"
)
