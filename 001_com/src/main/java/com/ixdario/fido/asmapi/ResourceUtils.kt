package com.ixdario.fido.asmapi

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * The wallet's resources read through its application context.
 */
object ResourceUtils {
    /** Screens at least this wide (dp, the shorter side) use the large-screen layouts. */
    private const val LARGE_SCREEN_MIN_DP = 600

    fun getString(@StringRes resId: Int): String = WalletContext.context.getString(resId)

    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(WalletContext.context, resId)

    fun isLargeScreen(): Boolean =
        WalletContext.context.resources.configuration.smallestScreenWidthDp >= LARGE_SCREEN_MIN_DP
}
