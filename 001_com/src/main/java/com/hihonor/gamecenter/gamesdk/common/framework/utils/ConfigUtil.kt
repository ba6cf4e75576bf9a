package com.hihonor.gamecenter.gamesdk.common.framework.utils

import com.hihonor.gamecenter.gamesdk.common.BuildConfig

/**
 * Whether this is a test (QA) build, in which verbose and debug logs are written.
 */
object ConfigUtil {
    fun isQa(): Boolean = BuildConfig.DEBUG_ENABLE
}
