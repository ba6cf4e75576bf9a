/*
 * Re-exports two flags of the common module's BuildConfig under one object.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import com.hihonor.gamecenter.gamesdk.common.BuildConfig

/**
 * Build switches the core reads.
 */
object Constants {
    val SUPPORT_GRS = BuildConfig.SUPPORT_GRS
    /**
     * Being const, its value is compiled into each place that reads it.
     */
    const val SUPPORT_ECDH = BuildConfig.SUPPORT_ECDH
}
