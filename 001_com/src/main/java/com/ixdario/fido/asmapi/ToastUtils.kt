package com.ixdario.fido.asmapi

import android.content.Context
import android.widget.Toast
import com.hihonor.servicecore.utils.Logger
import com.hihonor.servicecore.utils.Weak

/**
 * Shows a toast after cancelling the last one, so only the newest toast stays visible. The last
 * toast is kept through the Weak delegate, and any exception is logged instead of thrown.
 */
internal object ToastUtils {
    private var toast by Weak<Toast?>()

    /**
     *
     * 显示toast
     */
    fun showToast(context: Context, msg: String, duration: Int) {
        try {
            toast?.cancel()
            toast = Toast.makeText(context, msg, duration)
            toast?.also {
                it.show()
            }
        } catch (e: Exception) {
            Logger.error("ToastUtils", e)
        }
    }
}
