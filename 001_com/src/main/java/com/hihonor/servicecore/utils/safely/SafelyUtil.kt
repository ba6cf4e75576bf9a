package com.hihonor.servicecore.utils.safely

import android.annotation.SuppressLint
import com.ixdario.fido.asmapi.ActionPair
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
        getFAction: ActionPair<T?>,
        defaultValue: T?
    ): T? {
        return toDoActionSafely(tag) {
            if (DeviceUtils.isLowMagicVersion()) {
                getFAction.primary() as T?
            } else {
                getFAction.fallback() as T?
            }
        }
    }

    fun <T : Any> toDoActionSafely(tag: String, action: () -> T?): T? {
        return try {
            return action.invoke()
        } catch (e: Exception) {
            Logger.e(TAG, "toDoActionSafely->%s->e:%s", tag, e.message)
            Logger.printStackTrace(TAG, e)
            null
        }
    }

    private const val TAG = "SafelyUtil"
}
