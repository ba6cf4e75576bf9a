/*
 * Holds requestMethod and requestInfoJson, both empty by default, plus isSuccess, which defaults
 * to "0".
 */
package com.hihonor.gamecenter.gamesdk.core.bean.unionActivity

data class JsBridgeRspDataBean(
    var requestMethod: String = "",
    var requestInfoJson: String = "",
    var isSuccess: String = "0"
)
