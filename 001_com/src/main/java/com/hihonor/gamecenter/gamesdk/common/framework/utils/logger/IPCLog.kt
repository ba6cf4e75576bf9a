package com.hihonor.gamecenter.gamesdk.common.framework.utils.logger

import android.util.Log
import com.hihonor.gamecenter.gamesdk.common.framework.utils.ConfigUtil

/**
 * Log of the connection between the SDK and the core; debug lines only in a QA build.
 */
object IPCLog {
    private const val PREFIX = "GIPC_"

    fun d(tag: String, msg: String) {
        if (ConfigUtil.isQa()) {
            Log.d(PREFIX + tag, msg)
        }
    }

    fun i(tag: String, msg: String) {
        Log.i(PREFIX + tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(PREFIX + tag, msg)
    }
}
