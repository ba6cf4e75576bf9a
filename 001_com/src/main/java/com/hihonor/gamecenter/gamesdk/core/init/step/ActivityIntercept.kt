/*
 * Runs an init-chain step that may show an activities dialog before letting the chain continue.
 * intercept first checks isCanShowActivity and the first-init and token state. If either rules the
 * dialog out, it proceeds at once. Otherwise it hands the session to the dialog proxy and
 * continues the chain from whichever listener callback ends the dialog. That callback records the
 * elapsed seconds, clears isFirstInit and reports the stage time. cancel marks the session's init
 * as cancelled and fails the init module with the REMOVE_ACCOUNT error.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.io.IOException

internal class ActivityIntercept(private val session: Session) : GcJoinIntercept(session) {
    private companion object {
        private const val TAG = "AIntercept"
    }

    /**
     * Only mode 1 can block the dialog, and only for a child; mode 0 and any other value allow it.
     * For example, mode 1 with cpIsChild true gives false.
     */
    private fun isCanShowActivity(): Boolean {
        CoreLog.i("sdkInit", "cloud auth mode:" + session.cloudRealNameAuthMode + ",child:" + session.cpIsChild)
        return when (session.cloudRealNameAuthMode) {
            0 -> {
                true
            }
            1 -> {
                !session.cpIsChild
            }
            else -> {
                true
            }
        }
    }

    override fun cancel() {
        CoreLog.i("sdkInit", "AIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        CoreLog.i("sdkInit", "AIntercept start")
        val time = SystemClock.elapsedRealtime()
        if (!isCanShowActivity()) {
            CoreLog.i("sdkInit", "AIntercept cannot show")
            chain?.proceed()
            return
        }
        // Skips the dialog on a repeat init that already holds a union token; a first init, or one
        // with an empty token, goes on to show it.
        if (!session.isFirstInit && session.unionToken.isNotEmpty()) {
            CoreLog.i("sdkInit", "AIntercept first init:" + session.isFirstInit)
            chain?.proceed()
            return
        }
        session.dialogProxy.showActivitiesDialog(session, object : OnFloatDialogListener {
            // With isNeedShow true nothing advances here, so the chain waits for onFinish or
            // onFail.
            override fun onNeedShowDialog(isNeedShow: Boolean) {
                CoreLog.i("sdkInit", "AIntercept need show:$isNeedShow")
                if (!isNeedShow) {
                    // Elapsed milliseconds are divided by 1000 as a Long, so the fraction is
                    // dropped: 2500 ms stores 2.
                    session.activityDialogTime = SystemClock.elapsedRealtime().minus(time).div(1000)
                    chain?.proceed()
                    session.isFirstInit = false
                    session.reportManage.reportStageConsumeTime("3", "9",
                        SystemClock.elapsedRealtime() - time, "0")
                }
            }

            override fun onFail(code: Int, msg: String?) {
                CoreLog.i("sdkInit", "AIntercept fail,code:$code,message:$msg")
                session.activityDialogTime = SystemClock.elapsedRealtime().minus(time).div(1000)
                chain?.proceed()
                session.isFirstInit = false
                session.reportManage.reportStageConsumeTime("3", "9",
                    SystemClock.elapsedRealtime() - time, "0", code, msg)
            }

            override fun onFinish() {
                CoreLog.i("sdkInit", "AIntercept finish")
                session.activityDialogTime = SystemClock.elapsedRealtime().minus(time).div(1000)
                chain?.proceed()
                session.isFirstInit = false
                session.reportManage.reportStageConsumeTime("3", "9",
                    SystemClock.elapsedRealtime() - time, "1")
            }
        })
    }
}
