/*
 * Runs an init-chain step that checks whether the game itself needs a self-update before the chain
 * continues. intercept stops without proceeding if init was cancelled. It proceeds at once when
 * the update was already cancelled, when the session is a proxy, or when this is a repeat init
 * with a union token. Otherwise it starts autoUpdateCPSelf on the UI thread and proceeds from the
 * listener, reporting the time since startTime. cancel marks init cancelled, hides the self-update
 * dialog and fails the init module.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnAutoSelfCheckListener
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import java.io.IOException

internal class CPUpdateIntercept(private val session: Session) : GcJoinIntercept(session) {
    private companion object {
        private const val TAG = "CPUIntercept"
    }

    override fun cancel() {
        CoreLog.i("sdkInit", "CPUIntercept cancel")
        session.initIsCancel = true
        session.dialogProxy.hideCPSelfDialog()
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        CoreLog.i("sdkInit", "CPUIntercept start")
        // A cancelled init ends here without calling proceed, so no later step runs.
        if (session.initIsCancel) {
            return
        }
        if (session.isGameUpdateCanceled) {
            chain?.proceed()
            return
        }
        if (session.isProxy) {
            chain?.proceed()
            return
        }
        val startTime = SystemClock.elapsedRealtime()
        if (!session.isFirstInit && session.unionToken != null) {
            chain?.proceed()
            return
        }
        // The self-update check shows UI, so it starts on the main thread
        MultipleExecutor.runOnUiThread {
            session.updateModule.autoUpdateCPSelf(object : OnAutoSelfCheckListener {
                override fun onFail(code: Int, msg: String) {
                    CoreLog.i("sdkInit", "CPUIntercept fail,code:$code,message:$msg")
                    // A failed check still lets init continue; only the failure code and message
                    // are added to the report.
                    chain?.proceed()
                    session.reportManage.reportStageConsumeTime("3", "3",
                        SystemClock.elapsedRealtime() - startTime, null, code, msg)
                }

                override fun onCancel() {
                    CoreLog.i("sdkInit", "CPUIntercept cancel")
                    if (session.initIsCancel) {
                        return
                    }
                    // Setting isGameUpdateCanceled makes any later run of this step skip straight
                    // to proceed.
                    session.isGameUpdateCanceled = true
                    chain?.proceed()
                    session.reportManage.reportStageConsumeTime("3", "3",
                        SystemClock.elapsedRealtime() - startTime)
                }

                override fun onSuccess(isNeedSelfUpdate: Boolean) {
                    CoreLog.i("sdkInit", "CPUIntercept success,new version:$isNeedSelfUpdate")
                    if (session.initIsCancel) {
                        return
                    }
                    // When an update is needed the chain is not advanced here, so init stays on
                    // this step while the update goes on.
                    if (!isNeedSelfUpdate) {
                        chain?.proceed()
                        session.reportManage.reportStageConsumeTime("3", "3",
                            SystemClock.elapsedRealtime() - startTime)
                    }
                }
            })
        }
    }
}
