/*
 * Runs the real-name check as one step of SDK initialization, driven by the chain passed to
 * intercept. RealNameHelper.checkRealName answers through one of three listener methods: required,
 * notRequired or initAborted. Each one either calls chain.proceed, fails session.initModule, or
 * schedules a delayed process kill. On the required path, unless cloudRealNameAuthMode is 1, the
 * helper's dialog is shown on the UI thread, and the dialog's own listener settles the outcome.
 * cancel can run while that dialog is open, so it marks the session cancelled, fails init and
 * dismisses the dialog.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.realname.OnRealNameListener
import com.hihonor.gamecenter.gamesdk.core.realname.OnRequiredRealNameListener
import com.hihonor.gamecenter.gamesdk.core.realname.RealNameHelper
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor

/**
 * 初始化插件接口类 负责处理初始化流程中的实名信息
 */
internal class RealNameIntercept(private val session: Session) : GcJoinIntercept(session) {
    /**
     * One helper serves both intercept, which checks and shows the dialog, and cancel, so cancel
     * dismisses through the same helper that showed the dialog.
     */
    private val realNameHelper = RealNameHelper(session)

    override fun cancel() {
        CoreLog.i("sdkInit", "RNIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(
            ErrorCode.REMOVE_ACCOUNT.code,
            ErrorCode.REMOVE_ACCOUNT.message
        )
        realNameHelper.toDismissRealNameDialog()
    }

    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        // elapsedRealtime is monotonic, so each reported duration covers the whole step, including
        // time spent in the dialog, and clock changes do not affect it.
        val startTime = SystemClock.elapsedRealtime()
        CoreLog.i("sdkInit", "RNIntercept start")
        realNameHelper.checkRealName(object : OnRequiredRealNameListener {
            override fun required() {
                CoreLog.i("sdkInit", "RNIntercept required")
                session.dialogProxy.hideLoading()
                // With mode 1 the step passes on at once, with no dialog and no time report on
                // this path.
                if (session.cloudRealNameAuthMode == 1) {
                    chain?.proceed()
                } else {
                    // The dialog is posted to the UI thread, and from here on only its listener
                    // decides whether the chain continues.
                    MultipleExecutor.runOnUiThread {
                        realNameHelper.showRealNameDialog(object : OnRealNameListener {
                            override fun onSuccess() {
                                CoreLog.i("sdkInit", "RNIntercept required,finish")
                                session.reportManage.reportStageConsumeTime(
                                    "3",
                                    "8",
                                    SystemClock.elapsedRealtime() - startTime,
                                    "1"
                                )
                                chain?.proceed()
                            }

                            // On failure the chain is never proceeded; init fails with the
                            // dialog's code and message, and the duration is reported with that
                            // error.
                            override fun onFail(code: Int, message: String) {
                                CoreLog.i("sdkInit", "RNIntercept fail,code:$code,message:$message")
                                session.initModule.fail(code, message)
                                session.reportManage.reportStageConsumeTime(
                                    "3",
                                    "8",
                                    SystemClock.elapsedRealtime() - startTime,
                                    "1",
                                    code,
                                    message
                                )
                            }

                            override fun initAborted(code: Int, message: String) {
                                CoreLog.i("sdkInit",
                                    "RNIntercept aborted,code:$code,message:$message")
                                // Only proxy sessions fail initModule on abort, but every dialog
                                // abort reports its time and schedules the process kill with "1".
                                if (session.isProxy) {
                                    session.initModule.fail(
                                        code,
                                        message
                                    )
                                }
                                session.reportManage.reportStageConsumeTime(
                                    "3",
                                    "8",
                                    SystemClock.elapsedRealtime() - startTime,
                                    "1",
                                    code,
                                    message
                                )
                                session.apiManager.killSDKProcessDelay("1")
                            }
                        })
                    }
                }
            }

            override fun notRequired() {
                CoreLog.i("sdkInit", "RNIntercept not required")
                session.dialogProxy.hideLoading()
                // Even when real-name is not required, an empty or null unionToken or openId fails
                // init with SDK_TOKEN_LOGIN_INVALID and stops the chain.
                if (TextUtils.isEmpty(session.unionToken)
                    || TextUtils.isEmpty(session.openId)
                ) {
                    CoreLog.i("sdkInit",
                        "RNIntercept not required,code:" + ErrorCode.SDK_TOKEN_LOGIN_INVALID.code
                            + ",message:" + ErrorCode.SDK_TOKEN_LOGIN_INVALID.message + "]")
                    session.initModule.fail(
                        ErrorCode.SDK_TOKEN_LOGIN_INVALID.code,
                        ErrorCode.SDK_TOKEN_LOGIN_INVALID.message
                    )
                    session.reportManage.reportStageConsumeTime(
                        "3",
                        "8",
                        SystemClock.elapsedRealtime() - startTime,
                        "0",
                        ErrorCode.SDK_TOKEN_LOGIN_INVALID.code,
                        ErrorCode.SDK_TOKEN_LOGIN_INVALID.message
                    )
                } else {
                    CoreLog.i("sdkInit", "RNIntercept not required,success")
                    session.reportManage.reportStageConsumeTime(
                        "3",
                        "8",
                        SystemClock.elapsedRealtime() - startTime,
                        "0"
                    )
                    chain?.proceed()
                }
            }

            // This abort comes from the check itself rather than the dialog: it uses the same
            // proxy-only fail, but requests the kill with "0" and reports no time.
            override fun initAborted(code: Int, message: String) {
                if (session.isProxy) {
                    session.initModule.fail(code, message)
                }
                session.apiManager.killSDKProcessDelay("0")
            }
        })
    }

    private companion object {
        private const val TAG = "RNIntercept"
    }
}
