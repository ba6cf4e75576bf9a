/*
 * Runs caller actions so that any Exception is logged under the given tag and turned into null.
 * getFActionSafely builds on this: it picks the fallback or framework call by device version and
 * falls back to a default value.
 */
package com.hihonor.servicecore.utils.safely

import android.annotation.SuppressLint
import com.ixdario.fido.asmapi.FrameworkCall
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.servicecore.utils.Logger

object SafelyUtil {
    /**
     * fASM
     * 安全调用Action函数
     */
    @SuppressLint("UnusedPrivateMember")
    fun <T : Any> getFActionSafely(
        tag: String,
        getFAction: FrameworkCall<out T?>,
        defaultValue: T?
    ): T? {
        // A null result and a caught exception both end in defaultValue, so callers cannot tell
        // the two apart.
        return toDoActionSafely(tag) {
            if (DeviceUtils.isLowMagicVersion) {
                getFAction.callFallback()
            } else {
                getFAction.callFramework()
            }
        } ?: defaultValue
    }

    fun <T : Any> toDoActionSafely(tag: String, action: () -> T?): T? {
        return try {
            return action.invoke()
        } catch (e: Exception) {
            Logger.error(TAG, e, "toDoActionSafely->%s->e:%s", tag, e.message)
            null
        }
    }

    private const val TAG = "SafelyUtil"
}
