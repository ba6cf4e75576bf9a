package com.ixdario.fido.asmapi

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * The system's night mode as the wallet's pages read it: the night mode the user chose in the
 * system (UiModeManager) and the night bits of the context's configuration.
 */
object NightModeUtils {

    /** The system's night mode setting: UiModeManager.MODE_NIGHT_YES / NO / AUTO / CUSTOM. */
    fun getUiModeValue(context: Context): Int {
        val manager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return manager?.nightMode ?: UiModeManager.MODE_NIGHT_NO
    }

    /** The night bits of the context's configuration (Configuration.UI_MODE_NIGHT_*). */
    fun getConfigValue(context: Context): Int =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /**
     * Night when the system is set to night; day when it is set to day; otherwise (automatic or
     * custom hours) the configuration says which is in force.
     */
    fun isNightMode(uiMode: Int, config: Int): Boolean = when (uiMode) {
        UiModeManager.MODE_NIGHT_YES -> true
        UiModeManager.MODE_NIGHT_NO -> false
        else -> config == Configuration.UI_MODE_NIGHT_YES
    }
}
