/*
 * A mutable record of one monitored game process, its identity tokens and its heartbeat mode,
 * which defaults to 0.
 */
package com.hihonor.gamecenter.gamesdk.core.monitor

data class GameMonitorInfo(
    var gamePkgName: String,
    var uid: Int,
    var openId: String,
    var unionToken: String,
    var heartbeatMode: Int = 0,
    var sdkVersionCode: String,
    var gameAppPid: Int
)
