/*
 * Gates init on the privacy sign query and the privacy-update dialog. queryUdidSign resolves to
 * one of three callbacks. finish proceeds. noAgreed proceeds and then calls signUdid. hasUpdate
 * shows the privacy update dialog on the UI thread with appInfo and appHash. In that dialog,
 * agreeing or "got it" sets isClickAgree, reports the click, calls signUdid and proceeds.
 * Disagreeing fails init with PROTOCOL_INIT_FAILED and never proceeds. Every outcome reports stage
 * "3"/"2" timing measured from the same start time.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacySignListener
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacyUpdateListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import java.io.IOException

/**
 * 国内隐私变更拦截器，拉去更新信息并判断是否需要展示，如果要展示则拉起弹框，否则进行敏感请求并通知外部。
 */
internal class PrivacyUpdateIntercept(private val session: Session) : GcJoinIntercept(session) {


    private companion object {
        @Deprecated("ok")
        private const val TAG = "PUIntercept"
    }
    /**
     * Cancelling marks init as cancelled, removes the privacy dialog if it is shown and fails init
     * with REMOVE_ACCOUNT.
     */
    override fun cancel() {
        CoreLog.i("sdkInit", "PUIntercept cancel")
        session.initIsCancel = true
        session.dialogProxy.hideCnPrivacyDialog()
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        CoreLog.i("sdkInit","PUIntercept start")
        // Captured before the query, so reported times include the network query and any time the
        // user spends on the dialog.
        val startTime = SystemClock.elapsedRealtime()

        //请求查询签名
        session.privacyModule.queryUdidSign(object : OnPrivacySignListener {

            // No update and no pending consent: init proceeds without calling signUdid.
            override fun finish() {
                CoreLog.i("sdkInit", "PUIntercept device finish")
                chain?.proceed()
                //增加敏感接口请求的耗时统计
                session.reportManage.reportStageConsumeTime(
                    "3",
                    "2",
                    SystemClock.elapsedRealtime() - startTime
                )
            }

            override fun noAgreed() {
                CoreLog.i("sdkInit", "PUIntercept device no agreed")
                // Here proceed runs before signUdid, the reverse of the dialog paths, so the next
                // step starts before the sign request is issued.
                chain?.proceed()
                //continue to invoke
                //qeuryDeviceSign的敏感请求继续执行
                session.privacyModule.signUdid()
                //增加敏感接口请求的耗时统计
                session.reportManage.reportStageConsumeTime(
                    "3",
                    "2",
                    SystemClock.elapsedRealtime() - startTime
                )
            }

            override fun hasUpdate(appInfo: String?, appHash: String?) {
                CoreLog.i("sdkInit", "PUIntercept user update")
                //拉起弹框
                MultipleExecutor.runOnUiThread {
                    session.dialogProxy.showCnPrivacyUpdateDialog(
                        appInfo, appHash,
                        object : OnPrivacyUpdateListener {
                            override fun onDisagree(type: Int) {
                                CoreLog.i("sdkInit", "PUIntercept reshow dialog")
                                // The click is reported only for type 1; any other type still
                                // fails init but records no click.
                                if (type == 1) {
                                    session.reportManage.privacyDialogClick(true, false)

                                }
                                // Disagreeing ends init as a failure; the chain is never proceeded
                                // from this branch.
                                session.initModule.fail(
                                    ErrorCode.PROTOCOL_INIT_FAILED.code,
                                    "queryOpenIdSign is onDisagree"
                                )
                                // The flag argument is null here, and the same error code and
                                // message passed to fail are attached to the report.
                                session.reportManage.reportStageConsumeTime(
                                    "3",
                                    "2",
                                    SystemClock.elapsedRealtime() - startTime,
                                    null,
                                    ErrorCode.PROTOCOL_INIT_FAILED.code,
                                    "queryOpenIdSign is onDisagree"
                                )
                            }

                            override fun onAgree() {
                                // Set before signUdid and proceed, so steps that run after proceed
                                // already see that the user agreed.
                                session.isClickAgree = true
                                session.reportManage.privacyDialogClick(true, true)

                                CoreLog.i("sdkInit", "PUIntercept show dialog has updated")
                                //continue to invoke
                                //qeuryOpenIdSign的敏感请求继续执行
                                session.privacyModule.signUdid()
                                // signUdid is called before proceeding, so the sign request is
                                // already issued when the next step runs.
                                chain?.proceed()
                                //增加敏感接口请求的耗时统计
                                session.reportManage.reportStageConsumeTime(
                                    "3",
                                    "2",
                                    SystemClock.elapsedRealtime() - startTime
                                )
                            }

                            // Handled exactly like onAgree: the same flag, click report, signUdid,
                            // proceed and timing report; only the log text differs.
                            override fun onGotIt() {
                                session.isClickAgree = true
                                session.reportManage.privacyDialogClick(true, true)

                                CoreLog.i("sdkInit", "PUIntercept reshow dialog onAgree")
                                //continue to invoke
                                //qeuryOpenIdSign的敏感请求继续执行
                                session.privacyModule.signUdid()
                                chain?.proceed()
                                //增加敏感接口请求的耗时统计
                                session.reportManage.reportStageConsumeTime(
                                    "3",
                                    "2",
                                    SystemClock.elapsedRealtime() - startTime
                                )
                            }
                        })
                }

            }
        })
    }
}
