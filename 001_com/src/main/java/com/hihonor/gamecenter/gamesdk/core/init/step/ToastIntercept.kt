/*
 * Shows a one-off toast chosen by session.toastShow during initialization, then continues the
 * chain. When a toast was shown and activities are to be shown, it first waits
 * TOAST_SHOW_DELAY_TIME. The flag selects either a fixed string resource or the tips text; any
 * other flag, or missing tips, shows nothing. cancel marks the session cancelled and fails init
 * with REMOVE_ACCOUNT.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.dialog.business.ActivityDialogHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.ToastUtils

/**
 * 初始化插件接口类
 */
internal class ToastIntercept(private val session: Session) : GcJoinIntercept(session) {
    override fun cancel() {
        CoreLog.i("sdkInit", "TIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(
            ErrorCode.REMOVE_ACCOUNT.code,
            ErrorCode.REMOVE_ACCOUNT.message
        )
    }

    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        val startTime = SystemClock.elapsedRealtime()
        CoreLog.i("sdkInit", "TIntercept start")
        val toastShow = session.toastShow
        if (toastShow != null) {
            // Stays true only when a toast was actually displayed; an unknown flag or null tips
            // clears it.
            var isShowToast = true
            if ("authentication_complete" == toastShow.flag) {
                ToastUtils.INSTANCE.show(R.string.game_sdk_honor_account_authentication_complete)
            } else if ("attend_activity_action" == toastShow.flag) {
                val tips = toastShow.tips
                if (tips != null) {
                    ToastUtils.INSTANCE.show(tips)
                } else {
                    isShowToast = false
                }
            } else {
                isShowToast = false
            }
            // The helper gets a no-op listener because it is only asked isShowActivities; no
            // dialog callback is acted on here.
            val isShowActivities = ActivityDialogHelper(object : OnFloatDialogListener {
                override fun onNeedShowDialog(show: Boolean) {}
                override fun onFinish() {}
                override fun onFail(code: Int, message: String?) {}
            }).isShowActivities(session)
            if (isShowToast && isShowActivities) {
                // Example: a toast shown with activities pending makes proceed run about 2000 ms
                // later on the UI thread, and the reported duration includes that wait.
                MultipleExecutor.runOnUiPostDelayed({
                    session.reportManage.reportStageConsumeTime(
                        "3",
                        "16",
                        SystemClock.elapsedRealtime() - startTime,
                        "1")
                    chain?.proceed()
                }, TOAST_SHOW_DELAY_TIME)
            } else {
                session.reportManage.reportStageConsumeTime(
                    "3",
                    "16",
                    SystemClock.elapsedRealtime() - startTime,
                    "1")
                chain?.proceed()
            }
            // This is logged right after scheduling, so in the delayed case it appears before the
            // chain proceeds.
            CoreLog.i("sdkInit",
                "TIntercept delay isShowToast =$isShowToast isShowActivities =$isShowActivities")
        } else {
            // Without toastShow the chain proceeds at once with "0"; every toastShow branch
            // reports "1", even when nothing was shown.
            CoreLog.i("sdkInit", "TIntercept toastShow is null delay 0s")
            session.reportManage.reportStageConsumeTime(
                "3",
                "16",
                SystemClock.elapsedRealtime() - startTime,
                "0")
            chain?.proceed()
        }
    }

    private companion object {
        private const val TAG = "TIntercept"

        /**
         * toast show delay time 2s
         */
        private const val TOAST_SHOW_DELAY_TIME = 2000L
    }
}
