/*
 * Runs an init-chain step that decides between refreshing a stored login and sending the chain on
 * to a fresh login. With a non-empty union token it runs configLogin, then asks for play-control
 * data and login data. The outcome sets chainDoMode to 2 on success, or to 1 when login must
 * happen again, and that value steers later steps such as ConfigIntercept. Without a token it sets
 * mode 1 and proceeds at once. cancel marks init cancelled and fails the init module.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.account.LoginHostHandler
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginHostBean
import com.hihonor.gamecenter.gamesdk.core.config.ConfigAllowNextListener
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.io.IOException

internal class ConfigLoginIntercept(private val session: Session) : GcJoinIntercept(session) {
    private companion object {
        private const val TAG = "CLIntercept"
    }

    private var loginHostHandler = LoginHostHandler(session)
    /**
     * Set at the start of each intercept and read in onSuccess to report the stage time.
     */
    var startTime = 0L

    private fun requestLoginData(chain: Chain?, cNextListener: ConfigAllowNextListener) {
        session.configProvider.requestLoginData(object : ConfigListener<GetLoginHostBean> {
            override fun onFail(code: Int, message: String) {
                CoreLog.i("sdkInit", "CLIntercept refresh fail")
                session.reportManage.reportLoginFail(3, code, message)
                // For example, 7002 clears user info, then sets mode 1 and proceeds; a code
                // outside both groups keeps the stored user info but still sets mode 1 and
                // proceeds.
                when (code) {
                    7008, 7009 -> {
                        // These codes end in the refund dialog instead of continuing the chain
                        session.dialogProxy.hideLoginUnionDialog()
                        loginHostHandler.showRefundDialog(code)
                        return
                    }

                    7001,
                    7002,
                    7003,
                    -> {
                        session.clearUserInfo()
                    }
                }
                session.chainDoMode = 1
                chain?.proceed()
            }

            override fun onSuccess(t: GetLoginHostBean) {
                session.chainDoMode = 2
                CoreLog.i("sdkInit", "CLIntercept request success")
                val userInfoBean = t.data
                session.loginType = 2
                session.reportManage.reportAuthorizationLogin(3)
                session.reportManage.reportStageConsumeTime("3", "7",
                    SystemClock.elapsedRealtime() - startTime, "0")
                // Token storage, child recognition and exit config all run before proceed, so the
                // next step sees the refreshed login.
                loginHostHandler.storeToken(userInfoBean)

                session.faceVerifyModule.childRecognition.start()
                loginHostHandler.handleExitConfig()
                chain?.proceed()
            }
        })
    }

    override fun cancel() {
        CoreLog.i("sdkInit", "CLIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        startTime = SystemClock.elapsedRealtime()
        CoreLog.i("sdkInit", "CLIntercept start")

        if (!session.welComeHasFinished) {
            session.dialogProxy.showLoginLoadingDialog()
        }
        if (session.unionToken.isNotEmpty()) {
            CoreLog.i("sdkInit", "CLIntercept refresh")
            // Mode 2 is set before configLogin answers; the callbacks then set it back to 1 on
            // either failure or keep 2 on success.
            session.chainDoMode = 2
            session.configModule.configLogin(object : ConfigAllowNextListener {
                override fun onSuccess() {
                    session.playControlModule.requestData()
                    requestLoginData(chain, this)
                }

                override fun onFail(code: Int, message: String?) {
                    // A failed configLogin drops the stored user, so the next steps treat this as
                    // a fresh login.
                    session.clearUserInfo()
                    session.chainDoMode = 1
                    chain?.proceed()
                }
            })
            return
        }
        CoreLog.i("sdkInit", "CLIntercept login")
        session.chainDoMode = 1
        chain?.proceed()
    }
}
