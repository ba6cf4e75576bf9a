/*
 * Shows the login success welcome dialog once per session and then lets the user switch accounts
 * before init continues. welComeHasFinished is set before the dialog opens, so running this step
 * again goes straight on. Confirming the welcome dialog opens the change-account dialog.
 * Confirming that asks the api manager to change the Honor account, and the result code decides
 * whether init continues, shows a toast and continues, only logs, or fails. cancel reports its
 * failure only once, because flag guards it.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetLoginResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.UnionDialogListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.interfaces.OnAccountInfoListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.io.IOException

/**
 * 欢迎弹窗流程拦截器
 *
 */
class WelcomeIntercept(private val session: Session) : GcJoinIntercept(session) {

    /**
     * Starts true and becomes false on the first cancel, so later cancel calls do nothing.
     */
    var flag: Boolean? = true

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        if (session.welComeHasFinished) {
            chain?.proceed()
        } else {
            // Marked before the dialog is shown, so a second run of this step does not show it
            // again.
            session.welComeHasFinished = true
            session.dialogProxy.showLoginSuccessDialog(session, object : UnionDialogListener {
                override fun confirm() {
                    CoreLog.i("sdkInit", "WIntercept confirm")
                    showChangeAccountDialog(chain)
                }

                // On timeout the chain continues without offering an account change.
                override fun timeout() {
                    CoreLog.i("sdkInit", "WIntercept timeout")
                    chain?.proceed()
                }
            })
        }
    }

    private fun showChangeAccountDialog(chain: Chain?) {
        session.dialogProxy.showChangeAccountDialog(session, object : OnDialogClickListener {
            override fun confirm() {
                toChangeAccount(chain)
            }

            override fun cancel() {
                CoreLog.i("sdkInit", "WIntercept account dialog cancel")
                chain?.proceed()
            }
        })
    }

    private fun toChangeAccount(chain: Chain?) {
        // Set to true before the switch; UidPrivacyIntercept clears it again when it runs.
        session.isAutoConnection = true
        session.apiManager.toChangeHonorAccount(
            GetLoginResultBean(session.appId),
            object : OnAccountInfoListener {
                override fun onSuccess(openid: String, author: String, loginType: String) {
                    chain?.proceed()
                }

                override fun onFail(code: Int, message: String) {
                    // A missing account center fails init with the code and message passed through
                    // unchanged.
                    if (code == ErrorCode.NotExist_Account_Center.code) {
                        session.initModule.fail(code, message)
                    } else if (code == ApiException.SERVICE_ERROR_CHANGE_ACCOUNT_FAIL) {
                        session.apiManager.showToast(
                            ToastBean(
                                0, null, AppContextProvider.sAppContext.getString(R.string.game_sdk_change_account_fail)
                            )
                        )
                        chain?.proceed()
                    } else {
                        // This code is only logged; the step neither proceeds nor fails here. It
                        // is the same code that cancel passes to initModule.fail.
                        if (code == ErrorCode.REMOVE_ACCOUNT_WELCOME.code) {
                            CoreLog.i("WIntercept", "change fail $code,$message")
                        } else {
                            CoreLog.i("WIntercept", "change fail $code,$message")
                            session.initModule.fail(code, message)
                        }
                    }
                }
            })
    }

    override fun cancel() {
        // After the change-account dialog is hidden and the session is marked cancelled, init is
        // failed with the welcome removal code.
        if (flag == true) {
            CoreLog.i("sdkInit", "WIntercept cancel")
            session.dialogProxy.hideChangeAccountDialog()
            session.initIsCancel = true
            flag = false
            session.initModule.fail(
                ErrorCode.REMOVE_ACCOUNT_WELCOME.code,
                ErrorCode.REMOVE_ACCOUNT_WELCOME.message
            )
        }
    }

    companion object {
        private const val TAG = "WIntercept"
    }
}
