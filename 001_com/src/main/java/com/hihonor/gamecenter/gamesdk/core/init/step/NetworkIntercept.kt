/*
 * Holds the init chain until the device has a usable network. If the network is available it
 * proceeds at once. Otherwise it registers a state-change receiver with the session and shows a
 * network-settings dialog on the UI thread. The first broadcast that finds the network available
 * sets hasReceivedStateChange and routes through notifyNetworkAvailable, which hides the dialog,
 * unregisters the receiver and proceeds the chain exactly once. Dismissing the dialog unregisters
 * the receiver and fails init with NO_NETWORK_FAILED unless such a broadcast has already arrived.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.NetworkSettingListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkUtil
import java.io.IOException

/**
 * 联网拦截器，判断网络，如果网络异常则弹弹框
 */
class NetworkIntercept(private val session: Session) : GcJoinIntercept(session) {

    private companion object {
        @Deprecated("ok")
        private const val TAG = "NIntercept"
    }

    /**
     * Latch that keeps notifyNetworkAvailable from proceeding the chain twice when several
     * broadcasts arrive in one wait; intercept resets it to false when a new wait starts.
     */
    private var isNotifyNetworkAvailable = false

    /**
     * Assigned only when a wait starts and never cleared afterwards; goDismiss checks it before
     * unregistering, so a dismissal with no registered receiver skips the unregister call.
     */
    private var networkStateChangeReceiver: NetworkStateChangeReceiver? = null
    /**
     * Becomes true once a broadcast has seen the network available, so a later dialog dismissal
     * does not also fail init.
     */
    private var hasReceivedStateChange = false

    /**
     * Cancelling marks the whole session init as cancelled, removes the settings dialog and fails
     * init with REMOVE_ACCOUNT, whether or not a wait is in progress.
     */
    override fun cancel() {
        CoreLog.i("sdkInit", "NIntercept cancel")
        session.initIsCancel = true
        session.dialogProxy.hideNetworkSettingDialog()
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        CoreLog.i("sdkInit", "NIntercept intercept -> ${NetworkUtil.isNetworkAvailable()}")
        //判断是否有网络，并且是否可以使用。如果没有网络，则等待网络切换，为网络切换添加监听。
        if (!NetworkUtil.isNetworkAvailable()) {
            // Both flags are reset so a previous wait's state cannot suppress this wait's proceed
            // or its failure.
            isNotifyNetworkAvailable = false
            hasReceivedStateChange = false
            val receiver = NetworkStateChangeReceiver(chain)
            networkStateChangeReceiver = receiver
            // The receiver is registered before the dialog is posted, so a network change that
            // happens while the dialog is still queued is still caught.
            session.registerNetStateChangeReceiver(receiver)
            MultipleExecutor.runOnUiThread {
                session.dialogProxy.showNetworkSettingDialog(object : NetworkSettingListener {
                    override fun goSetting() {
                        CoreLog.i("sdkInit", "NIntercept goSetting")
                        startSettingPage()
                    }

                    override fun goDismiss() {
                        if (networkStateChangeReceiver != null) {
                            session.unregisterNetStateChangeReceiver()
                        }
                        // If recovery already proceeded the chain, the dismissal only cleans up;
                        // otherwise the user left without a network and init fails.
                        if (!hasReceivedStateChange) {
                            session.initModule.fail(
                                ErrorCode.NO_NETWORK_FAILED.code,
                                ErrorCode.NO_NETWORK_FAILED.message
                            )
                        }
                    }
                })
            }
        } else {
            chain?.proceed()
        }
    }

    /**
     * 抛出网络通知给外部
     */
    private fun notifyNetworkAvailable(chain: Chain?) {
        // The second and later available-network broadcasts land here and do nothing.
        if (isNotifyNetworkAvailable) {
            CoreLog.i("sdkInit", "NIntercept available notified")
            return
        }
        isNotifyNetworkAvailable = true
        //隐藏设置弹框
        MultipleExecutor.runOnUiThread {
            session.dialogProxy.hideNetworkSettingDialog()
        }
        // Unregistered before proceeding, so the next step never runs with this receiver still
        // attached.
        session.unregisterNetStateChangeReceiver()
        chain?.proceed()
    }

    /**
     * 启动网络设置页面
     */
    private fun startSettingPage() {
        val intent = Intent("android.settings.SETTINGS")
        // NEW_TASK lets the settings screen start even when the caller is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            session.apiManager.intentStartActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 没有可用的设置页面时忽略
        }
    }

    inner class NetworkStateChangeReceiver constructor(private val chain: Chain?) : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Availability is re-checked instead of trusting the broadcast, so broadcasts that
            // report a loss of network are ignored.
            if (NetworkUtil.isNetworkAvailable()) {
                CoreLog.i("sdkInit", "NIntercept receive network available")
                this@NetworkIntercept.hasReceivedStateChange = true
                notifyNetworkAvailable(chain)
            }
        }

    }
}
