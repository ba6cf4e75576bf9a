/*
 * Handles the login step of SDK init in three stages: the Honor account login result, then a
 * config gate, then a request for login host data. When that last request succeeds, the token is
 * stored and the chain proceeds. Each failure is reported through reportManage with a channel code
 * taken from loginType or the message prefix. It then ends in an initModule failure, a bounded
 * retry through onLogin, a confirm-login dialog, or a refund dialog. Retries share loginTryNum and
 * startTime on this instance. session.chainDoMode also steers the flow: 2 skips login, and it is
 * set to 1 on success or when retries run out.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetLoginResultBean
import com.hihonor.gamecenter.gamesdk.core.account.LoginHostHandler
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginHostBean
import com.hihonor.gamecenter.gamesdk.core.config.ConfigAllowNextListener
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.interfaces.OnAccountInfoListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.io.IOException

class LoginDataIntercept(val session: Session) : GcJoinIntercept(session) {

    private companion object {
        private const val TAG = "LDIntercept"
    }

    /**
     * Counts reconnection attempts across every doReconnection call and is never reset here, so
     * the limit covers this interceptor's whole lifetime.
     */
    private var loginTryNum = 0

    /**
     * With a value of 3, calls one to three of doReconnection go back to onLogin, and the fourth
     * gives up.
     */
    val MAX_RECONNECTION_COUNT = 3

    private var loginHostHandler = LoginHostHandler(session)
    /**
     * Set only in intercept, so the stage time reported on success includes every retry made
     * through onLogin.
     */
    var startTime: Long = 0
    /**
     * Maps a server code to an ErrorCode failure once reconnection is exhausted. 7001 becomes
     * SDK_TOKEN_INVALID, and 7002 or 7003 becomes SDK_TOKEN_EXPIRED. Other codes, including 501
     * and null, fall through to returnCommonError.
     */
    private fun callbackError(code: Int?) {
        CoreLog.i("sdkInit", "LDIntercept callbackError code -> $code")
        when (code) {
            7001 -> {
                session.initModule.fail(
                    ErrorCode.SDK_TOKEN_INVALID.code,
                    ErrorCode.SDK_TOKEN_INVALID.message
                )
            }

            7002,
            7003 -> {
                session.initModule.fail(
                    ErrorCode.SDK_TOKEN_EXPIRED.code,
                    ErrorCode.SDK_TOKEN_EXPIRED.message
                )
            }

            7005 -> {
                session.initModule.fail(
                    ErrorCode.GAME_STATE_NOT_APPROVED.code,
                    ErrorCode.GAME_STATE_NOT_APPROVED.message
                )
            }

            599 -> {
                session.initModule.fail(
                    ErrorCode.SDK_STATE_NO_SUPPORT.code,
                    ErrorCode.SDK_STATE_NO_SUPPORT.message
                )
            }

            else -> {
                returnCommonError(code)
            }
        }
    }

    @SuppressLint("KtxExtensionFunctionDetector")
    private fun extractCode(message: String?, subString: String, endString: String): Int {
        return runCatching {
            message?.substring(
                subString.length,
                message.indexOf(endString)
            )?.toInt()
                ?: run {
                    CoreLog.d("sdkInit", "extractCode message is null")
                    ErrorCode.SIGN_IN_AUTH.code
                }
        }.onFailure {
            CoreLog.d("sdkInit", "extractCode runCatching onFailure ${it.message}")
        }
            .getOrElse {
                ErrorCode.SIGN_IN_AUTH.code
            }
    }

    @SuppressLint("KtxExtensionFunctionDetector")
    private fun extractMessage(message: String?, subString: String): String? {
        return runCatching {
            message?.substring(
                message.indexOf(subString) + subString.length,
                message.length
            )
                ?: run {
                    CoreLog.d("sdkInit", "extractMessage message is null")
                    message
                }
        }.onFailure {
            CoreLog.d("sdkInit", "extractMessage runCatching onFailure ${it.message}")
        }
            .getOrElse {
                message
            }
    }

    /**
     * The config module gates login. On success, play-control data is requested and then login
     * host data. On failure, the dialog is hidden and init fails with GAME_STATE_FAILED, carrying
     * the original code and message.
     */
    private fun loginData(
        chain: Chain?,
        author: String,
        loginType: String,
    ) {
        session.configModule.loginData(object : ConfigAllowNextListener {
            override fun onSuccess() {
                session.playControlModule.requestData()
                requestLoginData(chain, loginType)
            }

            override fun onFail(code: Int, message: String?) {
                session.dialogProxy.hideLoginUnionDialog()
                val errorMsg =
                    "${ErrorCode.GAME_STATE_FAILED.message},error code:${code},error message:${message}"
                session.initModule.fail(
                    ErrorCode.GAME_STATE_FAILED.code,
                    errorMsg
                )
            }
        }, author)
    }

    /**
     * The shared entry for the first attempt, for retries from doReconnection, and for the confirm
     * button of the login dialog.
     */
    internal fun onLogin(chain: Chain?) {
        CoreLog.i("sdkInit", "LDIntercept login")
        session.apiManager.getHonorLoginResult(GetLoginResultBean(session.appId),
            object : OnAccountInfoListener {
                override fun onSuccess(openid: String, author: String, loginType: String) {
                    CoreLog.i("sdkInit", "LDIntercept honor account success")
                    session.openId = openid
                    session.isOpenIdValid = true
                    // The loading dialog is shown only while the welcome flow has not finished.
                    if (!session.welComeHasFinished) {
                        session.dialogProxy.showLoginLoadingDialog()
                    }
                    loginData(chain, author, loginType)
                }

                override fun onFail(code: Int, message: String) {
                    CoreLog.i("sdkInit", "LDIntercept honor account fail")
                    session.dialogProxy.hideLoginUnionDialog()
                    // Sets the report channel: 2 for silent sign-in and 4 for authorization, both
                    // with the code and message parsed out of the text. Any other failure uses
                    // channel 1 with the raw code and message.
                    if (code == ErrorCode.SIGN_IN_AUTH.code &&
                        message.contains("SilentSignIn failed. account error code:")
                    ) {
                        val failCode =
                            extractCode(
                                message,
                                "SilentSignIn failed. account error code:",
                                ",message:"
                            )
                        session.reportManage.reportLoginFail(
                            2,
                            failCode, extractMessage(message, ",message:")
                        )
                    } else if (code == ErrorCode.SIGN_IN_AUTH.code &&
                        message.contains("Authorization failed. account error code:")
                    ) {
                        val failCode =
                            extractCode(
                                message,
                                "Authorization failed. account error code:",
                                ",message:"
                            )
                        session.reportManage.reportLoginFail(
                            4,
                            failCode, extractMessage(message, ",message:")
                        )
                    } else {
                        session.reportManage.reportLoginFail(
                            1,
                            code, message
                        )
                    }

                    CoreLog.d("sdkInit", "LDIntercept code:$code")
                    // A user who is not logged in or who cancelled is offered the login again
                    // through a dialog. Any other code ends init with the raw code and message.
                    if (code == ErrorCode.GAME_STATE_NOT_LOGIN.code ||
                        code == ErrorCode.GAME_CANCEL_LOGIN.code
                    ) {
                        showConfirmationLoginDialog(chain)
                    } else {
                        session.initModule.fail(code, message)
                    }
                }
            })
    }

    /**
     * Token errors (7001–7003) and 501 go to doReconnection, which keeps the dialog open while
     * retrying. 7005, 599 and all other codes hide the dialog and fail at once.
     */
    fun retryLoginData(chain: Chain?, code: Int?) {
        CoreLog.i("sdkInit", "LDIntercept retryLoginData code -> $code")
        when (code) {
            7001,
            7002,
            7003,
            501 -> {
                doReconnection(chain, code)
            }

            7005 -> {
                session.dialogProxy.hideLoginUnionDialog()
                session.initModule.fail(
                    ErrorCode.GAME_STATE_NOT_APPROVED.code,
                    ErrorCode.GAME_STATE_NOT_APPROVED.message
                )
            }

            599 -> {
                session.dialogProxy.hideLoginUnionDialog()
                session.initModule.fail(
                    ErrorCode.SDK_STATE_NO_SUPPORT.code,
                    ErrorCode.SDK_STATE_NO_SUPPORT.message
                )
            }

            else -> {
                session.dialogProxy.hideLoginUnionDialog()
                returnCommonError(code)
            }
        }
    }

    fun doReconnection(chain: Chain?, code: Int?) {
        loginTryNum++
        CoreLog.i("sdkInit", "LDIntercept doReconnection loginTryNum -> $loginTryNum,code -> $code")
        // Example: the counter reaches 1, 2 and 3, and each time onLogin runs again; at 4,
        // callbackError ends init.
        if (loginTryNum > MAX_RECONNECTION_COUNT) {
            // Giving up sets chainDoMode to 1, the same value the success path sets.
            session.chainDoMode = 1
            session.dialogProxy.hideLoginUnionDialog()
            callbackError(code)
        } else {
            onLogin(chain)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        startTime = SystemClock.elapsedRealtime()
        CoreLog.i("sdkInit", "LDIntercept start")
        // Mode 2 skips the whole login flow and passes straight to the next step.
        if (session.chainDoMode == 2) {
            chain?.proceed()
        } else {
            onLogin(chain)
        }
    }

    private fun requestLoginData(chain: Chain?, loginType: String) {
        session.configProvider.requestLoginData(object : ConfigListener<GetLoginHostBean> {
            override fun onSuccess(t: GetLoginHostBean) {
                session.chainDoMode = 1
                CoreLog.i("sdkInit", "LDIntercept login data success")
                val resultBean = t.data
                // loginType "0" is reported as channel 2 and "1" as channel 4, and any other value
                // as 1. The failure branch below uses the same mapping.
                session.loginType = 1
                session.reportManage.reportStageConsumeTime(
                    "3",
                    "7",
                    SystemClock.elapsedRealtime() - startTime,
                    loginType
                )
                loginHostHandler.storeToken(resultBean)
                session.faceVerifyModule.childRecognition.start()
                loginHostHandler.handleExitConfig()
                if (loginType == "0") {
                    session.reportManage.reportAuthorizationLogin(2)
                } else if (loginType == "1") {
                    session.reportManage.reportAuthorizationLogin(4)
                } else {
                    session.reportManage.reportAuthorizationLogin(1)
                }
                // The chain advances only on this path, after the token is stored and the
                // follow-up work has started.
                chain?.proceed()
            }

            override fun onFail(code: Int, message: String) {
                CoreLog.i("sdkInit", "LDIntercept login data fail")
                if (TextUtils.equals(loginType, "0")) {
                    session.reportManage.reportLoginFail(
                        2,
                        code, message
                    )
                } else if (TextUtils.equals(
                        loginType, "1"
                    )
                ) {
                    session.reportManage.reportLoginFail(
                        4, code, message
                    )
                } else {
                    session.reportManage.reportLoginFail(
                        1,
                        code, message
                    )
                }
                // 7008 and 7009 show a refund dialog instead of retrying. This path neither fails
                // init nor proceeds the chain.
                if (code == 7008 ||
                    code == 7009
                ) {
                    session.dialogProxy.hideLoginUnionDialog()
                    loginHostHandler.showRefundDialog(code)
                } else {
                    retryLoginData(chain, code)
                }
            }
        })
    }

    @SuppressLint("KtxExtensionFunctionDetector")
    private fun showConfirmationLoginDialog(chain: Chain?) {
        // Posts the dialog to the main looper with a 100 ms delay, so it is shown on the main
        // thread whichever thread the login callback ran on.
        Handler(Looper.getMainLooper()).postDelayed({
            session.dialogProxy.showConfirmationLoginDialog(object : OnDialogClickListener {
                override fun cancel() {
                    // The init failure is reported only in proxy mode, but a delayed SDK process
                    // kill is requested in both modes.
                    if (session.isProxy) {
                        session.initModule.fail(
                            ErrorCode.GAME_STATE_NOT_LOGIN.code,
                            ErrorCode.GAME_STATE_NOT_LOGIN.message
                        )
                    }
                    session.apiManager.killSDKProcessDelay("0")
                }

                override fun confirm() {
                    // Confirm restarts the account login; loginTryNum is not changed by this path.
                    onLogin(chain)
                }
            })
        }, 100)
    }

    /**
     * Sets the cancel flag and then fails init with REMOVE_ACCOUNT, the same as the environment
     * step's cancel.
     */
    override fun cancel() {
        CoreLog.i("sdkInit", "LDIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(
            ErrorCode.REMOVE_ACCOUNT.code,
            ErrorCode.REMOVE_ACCOUNT.message
        )
    }

    /**
     * Appends the raw code to the GAME_STATE_FAILED message. A null code appears as ",error
     * code:null".
     */
    private fun returnCommonError(code: Int?) {
        session.initModule.fail(
            ErrorCode.GAME_STATE_FAILED.code,
            ErrorCode.GAME_STATE_FAILED.message + ",error code:" + code
        )
    }
}
