package com.hihonor.gamecenter.gamesdk.core

/**
 * Build settings of the core module.
 */
object BuildConfig {
    /** Apps allowed to call the core on behalf of a game (the game center). */
    @JvmField
    val PROXY_PACKAGES = arrayOf("com.hihonor.gamecenter")
}
