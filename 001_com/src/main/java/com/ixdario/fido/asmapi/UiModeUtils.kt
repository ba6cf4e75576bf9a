package com.ixdario.fido.asmapi

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import com.hihonor.servicecore.utils.Logger
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

/**
 * Reports whether dark mode is on and logs each result, either from a context's current
 * configuration or from the integer system setting global_current_uimode.
 */
object UiModeUtils {

    fun isDarkMode(context: Context): Boolean {
        val resources = context.resources
        // Only the night bits of uiMode count, and null resources or a null configuration give
        // false.
        val isDarkMode =
            resources != null && resources.configuration != null && resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        Logger.info("UiModeUtils", "isDarkMode: $isDarkMode")
        return isDarkMode
    }

    fun isDarkModeFromSystem(): Boolean {
        // A missing setting reads as 0, which masks to something other than UI_MODE_NIGHT_YES, so
        // the result is false.
        val isDarkModeFromSystem =
            Settings.System.getInt(serviceCoreGlobalContext.contentResolver, "global_current_uimode", 0)
                .and(Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        Logger.info("UiModeUtils", "isDarkModeFromSystem: $isDarkModeFromSystem")
        return isDarkModeFromSystem;
    }
}
