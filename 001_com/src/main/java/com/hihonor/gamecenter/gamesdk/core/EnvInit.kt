/*
 * Holds the IGameSdkGrs that startup passes in and logs its environment flag; init only writes a
 * log line.
 */
package com.hihonor.gamecenter.gamesdk.core

import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.IGameSdkGrs

object EnvInit {
    private var mIGameSdkGrs: IGameSdkGrs? = null

    fun init() {
        CoreLog.d("EnvInit init prod ")
    }

    /**
     * Calling with null or with no argument clears the stored value, and the log then prints null.
     */
    fun setIGameSdkGrs(mIGameSdkGrs: IGameSdkGrs? = null) {
        EnvInit.mIGameSdkGrs = mIGameSdkGrs
        CoreLog.d(
            "EnvInit setIGameSdkGrs prod getEnvFlag = ${EnvInit.mIGameSdkGrs?.envFlag} ;;;igrs = ${EnvInit.mIGameSdkGrs}"
        )
    }
}
