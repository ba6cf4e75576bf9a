/*
 * Wraps the server side of a binder link to one client: construction stores the client's Caller
 * and registers a death watch on its binder, and both a timeout and a normal disconnect send a
 * "client_disconnect" core message through the parent's task queue. Only a success reply fires the
 * callback's success hook and then unlinks the watch. Failure and cancellation report
 * onDisconnectFailed and leave the link in place. The death watch and a failed link attempt each
 * mark the connection status as disconnected.
 */
package com.hihonor.gamecenter.gamesdk.core.service

import android.os.IBinder
import com.hihonor.gamecenter.gamesdk.common.framework.ApiTask
import com.hihonor.gamecenter.gamesdk.common.framework.Connection
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.DisconnectBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

class ServerConnection(
    private val serverConnectionCallback: ServerConnectionCallback,
    caller: Caller
) : Connection(serverConnectionCallback) {
    override fun getTAG(): String = "SConnection"

    /**
     * 对客户端 binder 设置死亡监听
     */
    private val deathRecipient = IBinder.DeathRecipient {
        CoreLog.i(TAG, "client binder is dead")
        connectionStatus.setDisconnected()
    }

    /**
     * rpc接口，用于从server向client回调
     */
    init {
        mCaller = caller
        linkDeathRecipient()
    }

    companion object {
        private const val TAG = "ServerConnection"
    }


    /**
     * 注册客户端 binder 的死亡监听，失败时标记为已断开
     */
    private fun linkDeathRecipient() {
        try {
            // Flag 0 is the standard flags argument. linkToDeath throws RemoteException if the
            // client binder has already died, and that lands in the catch below.
            mCaller?.asBinder()?.linkToDeath(deathRecipient, 0)
        } catch (t: Throwable) {
            CoreLog.i(TAG, t.toString())
            connectionStatus.setDisconnected()
        }
    }

    /**
     * 解除死亡通知回调
     */
    private fun unlinkDeathRecipient() {
        mCaller?.asBinder()?.unlinkToDeath(deathRecipient, 0)
    }


    /**
     * 重写父类方法，超时断链时通知客户端
     */
    override fun disconnectBecauseTimeout() {
        // A timeout passes true and a plain disconnect passes false; the flag is carried to the
        // client inside the DisconnectBean.
        sendDisconnectTask(true)
    }

    override fun doConnect() {
        CoreLog.d(TAG, "do connect")
    }

    override fun doDisconnect() {
        sendDisconnectTask(false)
    }


    private fun sendDisconnectTask(informClient: Boolean) {
        val task = ApiTask(
            MessageUtil.createCoreMessage(
                AppContextProvider.sAppContext,
                "client_disconnect",
                DisconnectBean(informClient)),
            { reason: ApiException ->
                CoreLog.d(TAG, "notify disconnect failed:$reason")
                serverConnectionCallback.onDisconnectFailed(reason)
            },
            {
                CoreLog.d(TAG, "notify disconnect canceled")
                serverConnectionCallback.onDisconnectFailed(
                    ApiException.generateApiException(
                        ApiException.SERVICE_ERROR_INTERNAL_ERROR, "canceled"
                    )
                )
            },
            { _: MessageStringBean ->
                CoreLog.d(TAG, "notify disconnect success")
                serverConnectionCallback.onDisconnectSuccess()
                // Unlinking only after success keeps the death watch active while the disconnect
                // is still unconfirmed.
                unbindBinder()
            }
        )
        sendTask(task)
    }

    private fun unbindBinder() {
        unlinkDeathRecipient()
        connectionStatus.setDisconnected()
    }
}
