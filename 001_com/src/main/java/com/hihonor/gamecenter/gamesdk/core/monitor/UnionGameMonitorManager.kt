/*
 * Keeps a map from process id to GameMonitorInfo. addGameInfoFromCoreSDK and
 * removeGameInfoFromCoreSDK fill and drain it, and the process observer registered in init drains
 * it when a process dies. The entry is removed before the provider is called, so each death is
 * reported at most once. The application context comes from init, or else from the first game
 * added.
 */
package com.hihonor.gamecenter.gamesdk.core.monitor

import android.content.Context
import android.os.Bundle
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Watches the games whose heartbeat runs: when a listed game process dies, its info goes to
 * GameCoreProvider's gameExit, so the heartbeat is invalidated for it. networkStat tells whether
 * reporting may use the network.
 */
object UnionGameMonitorManager {
    private const val TAG = "UnionGameMonitorManager"

    /**
     * Keyed by gameAppPid, so a second game with the same pid replaces the first.
     */
    private val games = ConcurrentHashMap<Int, GameMonitorInfo>()

    @Volatile
    private var appContext: Context? = null

    /**
     * Until init runs, the default stat answers false.
     */
    @Volatile
    var networkStat: INetworkStat = INetworkStat { false }
        private set

    private val processListener = object : IProcessListener {
        override fun onForegroundActivitiesChanged(pid: Int, uid: Int, foregroundActivities: Boolean) {}

        override fun onProcessDied(pid: Int, uid: Int) {
            // Processes not in the map are ignored. Because remove takes the entry out, a repeated
            // death callback for the same pid does nothing.
            val info = games.remove(pid) ?: return
            val context = appContext ?: return
            CoreLog.d(TAG, "game died: ${info.gamePkgName}")
            // A failing provider call is logged rather than thrown, so the exception does not
            // propagate into the observer's callback.
            runCatching {
                context.contentResolver.call(
                    GameCoreProvider.uri, GameCoreProvider.METHOD_GAME_EXIT, null, info.toBundle()
                )
            }.onFailure { CoreLog.e(TAG, "gameExit failed: ${it.message}") }
        }
    }

    fun init(context: Context, stat: INetworkStat) {
        appContext = context.applicationContext
        networkStat = stat
        ProcessObserverManage.INSTANCE.addIProcessObserver(processListener)
    }

    fun addGameInfoFromCoreSDK(context: Context, info: GameMonitorInfo) {
        if (appContext == null) {
            appContext = context.applicationContext
        }
        games[info.gameAppPid] = info
    }

    fun removeGameInfoFromCoreSDK(context: Context, info: GameMonitorInfo) {
        games.remove(info.gameAppPid)
    }

    private fun GameMonitorInfo.toBundle(): Bundle = Bundle().apply {
        putString("gamePkgName", gamePkgName)
        putInt("uid", uid)
        putString("openId", openId)
        putString("unionToken", unionToken)
        putInt("heartbeatMode", heartbeatMode)
        putString("sdkVersionCode", sdkVersionCode)
        putInt("gameAppPid", gameAppPid)
    }
}
