package com.ixdario.fido.asmapi

import android.os.Build
import android.view.WindowManager
import com.hihonor.hosmananger.config.hosGlobalContext

/**
 * Whether this device draws blur behind windows: the system's cross-window blur (Android 12 on),
 * which the device may turn off (low power, the developer switch).
 */
object BlurFeatureHelper {

    fun isDeviceSupportBlur(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false
        }
        return hosGlobalContext.getSystemService(WindowManager::class.java)?.isCrossWindowBlurEnabled == true
    }
}
