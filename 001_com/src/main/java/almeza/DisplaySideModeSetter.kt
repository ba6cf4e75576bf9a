/*
 * Sets display side mode 1 on a window's LayoutParams by reflection, as a ValueProvider. The
 * primary path and the fallback path each target a different vendor's LayoutParamsEx class. Each
 * path times the reflective call, logs the elapsed milliseconds and logs any Throwable instead of
 * throwing it.
 */
package almeza

import android.view.WindowManager
import com.ixdario.fido.asmapi.ReflectionHelper

class DisplaySideModeSetter(private val layoutParams: WindowManager.LayoutParams) : ValueProvider<Any> {

    /**
     * Mode value passed as the single int argument to setDisplaySideMode on both paths.
     */
    private val displaySideMode = 1

    override fun getPrimary(): Any? {
        try {
            val startTime = System.currentTimeMillis()
            ReflectionHelper.invokeMethod(
                "com.huawei.android.view.WindowManagerEx\$LayoutParamsEx",
                "setDisplaySideMode", layoutParams,
                arrayOf<Class<*>>(Int::class.java),
                displaySideMode
            )
            HosLogger.instance.logInfo(
                "setDisplaySideMode,time:%s",
                System.currentTimeMillis() - startTime
            )
        } catch (t: Throwable) {
            HosLogger.instance.logError("setDisplaySideMode error" + ": " + t)
        }
        // Returns Unit whether or not the call worked, so the result is never null and does not
        // show success or failure.
        return Unit
    }

    override fun getFallback(): Any? {
        try {
            val startTime = System.currentTimeMillis()
            ReflectionHelper.invokeMethod(
                "com.hihonor.android.view.WindowManagerEx\$LayoutParamsEx",
                "setDisplaySideMode", layoutParams,
                arrayOf<Class<*>>(Int::class.java),
                displaySideMode
            )
            HosLogger.instance.logInfo(
                "setDisplaySideMode,time:%s",
                System.currentTimeMillis() - startTime
            )
        } catch (t: Throwable) {
            HosLogger.instance.logError("setDisplaySideMode error" + ": " + t)
        }
        return Unit
    }
}
