/*
 * A mutable record of an opened package, its installer and an event time.
 */
package com.hihonor.gamecenter.gamesdk.core.monitor

data class Event(
    var openPkgName: String,
    var installerPkgName: String,
    var eventTime: String
)
