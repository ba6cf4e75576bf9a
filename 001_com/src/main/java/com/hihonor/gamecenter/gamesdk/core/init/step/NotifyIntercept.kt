/*
 * Shows the announcement dialog at most once per session during init, then proceeds the chain. If
 * session.hasNotifyFinished is already set, it proceeds immediately. Otherwise onNeedShowDialog
 * sets that flag and proceeds at once when no dialog is needed, or leaves proceeding to onFinish
 * when one is shown. onFail also proceeds, so a failed announcement never blocks init. Every path
 * reports stage "3"/"6" timing; the fourth argument is "1" only after a shown dialog finishes and
 * "0" in every other case.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.io.IOException

/**
 * 公告拦截器，拉去弹框
 */
internal class NotifyIntercept(private val session: Session) : GcJoinIntercept(session) {
    private companion object {
        @Deprecated("ok")
        private const val TAG = "NIntercept"
    }

    /**
     * Unlike the network step, nothing is hidden here; cancelling only flags the session and fails
     * init with REMOVE_ACCOUNT.
     */
    override fun cancel() {
        CoreLog.i("sdkInit", "NIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        CoreLog.i("sdkInit", "NIntercept finished:${session.hasNotifyFinished}")
        // Taken before the already-finished check, so the skip path reports only the time spent
        // inside chain.proceed before it returns.
        val startTime = SystemClock.elapsedRealtime()
        if (session.hasNotifyFinished) {
            // Proceed comes before the report, so the measured time includes whatever
            // chain.proceed spends before returning.
            chain?.proceed()
            session.reportManage.reportStageConsumeTime(
                "3",
                "6",
                SystemClock.elapsedRealtime() - startTime,
                "0"
            )
            return
        }
        session.dialogProxy.showAnnouncementDialog(session, object : OnFloatDialogListener {
            override fun onFinish() {
                CoreLog.i("sdkInit", "NIntercept finish")
                chain?.proceed()
                session.reportManage.reportStageConsumeTime(
                    "3",
                    "6",
                    SystemClock.elapsedRealtime() - startTime,
                    "1"
                )
            }

            override fun onNeedShowDialog(needShow: Boolean) {
                CoreLog.i("sdkInit", "NIntercept need show dialog:${needShow}")
                // Set before needShow is checked, so later passes through this step skip the
                // announcement whether or not a dialog appears now.
                session.hasNotifyFinished = true
                // When needShow is true nothing proceeds here; onFinish is then the only success
                // path that continues the chain.
                if (!needShow) {
                    chain?.proceed()
                    session.reportManage.reportStageConsumeTime(
                        "3",
                        "6",
                        SystemClock.elapsedRealtime() - startTime,
                        "0"
                    )
                }
            }

            override fun onFail(errorCode: Int, errorMessage: String?) {
                CoreLog.i("sdkInit", "NIntercept fail")
                // Failure still continues init; the error code and message go only to the timing
                // report.
                chain?.proceed()
                session.reportManage.reportStageConsumeTime(
                    "3",
                    "6",
                    SystemClock.elapsedRealtime() - startTime,
                    "0",
                    errorCode,
                    errorMessage
                )
            }
        })
    }
}
