/*
 * Runs the module's one-time startup. It stores the application context, calls OaidMmsInfoUtil,
 * records the IGameSdkGrs in EnvInit, registers a process observer when SET_ACTIVITY_WATCHER is
 * granted, and preloads RiskSDKUtil. A volatile flag makes any later call throw, so init must run
 * once per process.
 */
package com.hihonor.gamecenter.gamesdk.core

import android.content.Context
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.monitor.ProcessObserverManage
import com.hihonor.gamecenter.gamesdk.core.net.IGameSdkGrs
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.report.OaidMmsInfoUtil
import com.hihonor.gamecenter.gamesdk.core.utils.RiskSDKUtil
import com.networkbench.agent.impl.NBSAppAgent

object GameCore {
    @Volatile
    private var isInitialized = false

    /**
     * 模块初始化方法
     */
    fun init(appContext: Context, grs: IGameSdkGrs? = null) {
        if (isInitialized) {
            throw RuntimeException("reinitialization for GameCore!")
        }
        NBSAppAgent.setBusinessLine("bname", "gamesdk")
        // The flag is set before the remaining steps. If a later step throws, a second call still
        // fails with the reinitialization error instead of retrying.
        isInitialized = true
        // Storing applicationContext keeps the provider from holding an Activity that might be
        // passed as appContext.
        AppContextProvider.appContext = appContext.applicationContext
        OaidMmsInfoUtil.initOaidMmsInfo(true, null)
        CoreLog.i("GameCore", "init getEnvFlag = ${grs?.envFlag}")
        EnvInit.setIGameSdkGrs(grs)
        // Any Throwable from the permission check or from observer registration is logged and
        // swallowed, so startup still reaches the preload below.
        try {
            val hasPermission = Utils.checkPermission(
                appContext,
                "android.permission.SET_ACTIVITY_WATCHER"
            )
            if (hasPermission) {
                ProcessObserverManage.INSTANCE.registerProcessObserver()
            } else {
                CoreLog.i("no SET_ACTIVITY_WATCHER")
            }
        } catch (ecp: Throwable) {
            CoreLog.e("check permission error: ${ecp.message}")
        }

        RiskSDKUtil.INSTANCE.preload(appContext)
    }
}
