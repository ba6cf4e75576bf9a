/*
 * Listens for an account-removal broadcast and then clears local user data, finishes every
 * activity and logs out through the LoginManager service. It does nothing unless the receiving
 * context's class has one fixed application class name. The three steps run in order on a
 * coroutine in CommonModule.scope, so onReceive returns before they complete.
 */
package com.hihonor.cloud.business.user.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LoginManager
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.HnActivityManager
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.launch

/**
 * 账号退出登录广播接收器
 *
 */
class CloudAccountReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LogX.logInfo(FILE_FLAG, "CloudAccountReceiver user logout context = $context")
        // A null canonicalName also differs from the expected name, so that case returns early
        // too.
        if (context.javaClass.canonicalName
            != HNID_EVENT_RECEIVE_APPLICATION
        ) {
            return
        }
        when (intent.action) {
            HNID_EVENT_REMOVE_ACCOUNT -> {
                LogX.logInfo(FILE_FLAG, "CloudAccountReceiver user logout")
                // User data is cleared before the activities close and before logout.
                CommonModule.scope.launch {
                    UserUtil.clearUserData()
                    HnActivityManager.finishAllActivities(true)

                    val loginManager =
                        WalletServiceManager.getService(LoginManager::class.java)
                    // When getService finds no LoginManager, logout is skipped but the earlier
                    // cleanup has already run.
                    loginManager?.logout()
                }
            }
            else -> {}
        }
    }

    companion object {
        private const val HNID_EVENT_RECEIVE_APPLICATION: String =
            "com.hihonor.hnid.common.app.HnIDApplication"

        // 账号注销的事件
        private const val HNID_EVENT_REMOVE_ACCOUNT: String = "com.hihonor.id.ACTION_REMOVE_ACCOUNT"
        private const val FILE_FLAG: String = "UserUtil"
    }
}
