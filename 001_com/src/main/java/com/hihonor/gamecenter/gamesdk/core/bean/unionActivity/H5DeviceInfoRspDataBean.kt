/*
 * Groups three mutable strings, orientation, deviceType and foldingScreenFullStatus, each empty by
 * default.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.unionActivity

data class H5DeviceInfoRspDataBean(
    var orientation: String = "",
    var deviceType: String = "",
    var foldingScreenFullStatus: String = ""
)
