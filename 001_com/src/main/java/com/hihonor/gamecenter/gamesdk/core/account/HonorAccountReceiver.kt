/*
 * Reacts to the account-removal broadcast by ending the session's login state. It sends the logout
 * request, clears user info, cancels the interceptor at the session's current init index, and sets
 * a preference flag for the first logout. The clear runs right after the request is sent, without
 * waiting for its reply.
 */
package com.hihonor.gamecenter.gamesdk.core.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginHostOutBean
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session

class HonorAccountReceiver(private val session: Session) : BroadcastReceiver() {
    companion object {
        const val ACTION_USER_LOGOUT = "com.hihonor.id.ACTION_REMOVE_ACCOUNT"
    }

    private fun loginOut() {
        // Both callbacks are empty, so the request's outcome does not change anything this
        // receiver does.
        LoginHostHandler(session).loginHostOutInfo(object : LoginHostHandler.LoginHostListener<GetLoginHostOutBean> {
            override fun onSuccess(t: GetLoginHostOutBean) {
            }

            override fun onFail(code: Int, message: String) {
            }

        })
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            ACTION_USER_LOGOUT -> {
                CoreLog.i("AccountReceiver : logout")
                loginOut()
                session.clearUserInfo()
                // 通知最新的拦截器取消
                val currentInitIndex = session.currentInitIndex
                // The cast requires the entry at currentInitIndex to be a GcJoinIntercept. Another
                // type or a missing entry makes it throw inside onReceive.
                val intercept = session.intercepts[currentInitIndex] as GcJoinIntercept
                CoreLog.i("AccountReceiver : currentInitIndex -> $currentInitIndex")
                intercept.cancel()
                session.apiManager.putPreferenceData("sp_key_account_first_login_out", true)
            }
        }
    }
}
