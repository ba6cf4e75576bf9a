/*
 * Holds requestMethod, url and reqJson; reqJson has no default, so every construction must supply
 * it.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.unionActivity

data class H5ProxyReqDataBean(
    var requestMethod: String = "",
    var url: String = "",
    var reqJson: String
)
