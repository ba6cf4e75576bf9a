/*
 * Decides whether the UI counts as dark: it reads a system setting, falls back to the app's
 * resource configuration, and lets the DeviceUtils theme flag force a true result. Every answer is
 * logged at debug level.
 */
package almeza

import android.content.res.Configuration
import android.provider.Settings
import com.ixdario.fido.asmapi.BlurFeatureHelper
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.utils.DeviceUtils

object DarkModeChecker {
    /**
     * Computed once on first access; a ROM lacking the helper method yields false instead of
     * crashing.
     */
    private val isDeviceSupportBlur by lazy {
        try {
            BlurFeatureHelper.isDeviceSupportBlur().also {
                HosLogger.instance.logInfo("isDeviceSupportBlur:$it")
            }
        } catch (e: NoSuchMethodError) {
            HosLogger.instance.logWarning("rom not support blur feature api")
            false
        }
    }

    @JvmStatic
    fun isDarkMode(): Boolean {
        val isDark = try {
            // Only the night bits count: a stored value of 0x21 masked with 0x30 gives 0x20, which
            // equals UI_MODE_NIGHT_YES.
            Settings.System.getInt(
                hosGlobalContext.contentResolver, "global_current_uimode"
            ) and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        } catch (e: Settings.SettingNotFoundException) {
            hosGlobalContext.resources?.configuration?.let { (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES } ?: false
        } catch (e: Exception) {
            hosGlobalContext.resources?.configuration?.let { (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES } ?: false
        }

        return if (DeviceUtils.isPerfectionTheme
            && !isDark
        ) true.also {
            HosLogger.instance.logDebug("com.hihonor.servicecardcenter.utils.isDarkMode: $it")
        } else isDark.also {
            HosLogger.instance.logDebug("com.hihonor.servicecardcenter.utils.isDarkMode: $isDark")
        }
    }
}
