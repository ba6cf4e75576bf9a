/*
 * Runs the ticket step of initialization. If an activity or announcement dialog was already shown
 * in this session, it reports and passes on at once. Otherwise it hands the work to
 * TicketInterceptBusiness and proceeds from its callback, whatever the result.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.ticket.TicketInterceptBusiness

/**
 * 初始化插件接口类 负责处理初始化流程中的票券拦截
 */
internal class TicketIntercept(private val session: Session) : GcJoinIntercept(session) {
    override fun cancel() {
        // cancel builds a new TicketInterceptBusiness instead of using the instance created in
        // intercept.
        TicketInterceptBusiness(session).cancel()
    }

    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        val startTime = SystemClock.elapsedRealtime()
        // Either flag skips the ticket business entirely, and the duration is reported with "0",
        // as in the unsuccessful case.
        if (session.isActivityDialogShowed || session.isAnnouncementDialogShowed) {
            CoreLog.d(TAG,
                "isActivityDialogShowed:${session.isActivityDialogShowed}, isAnnouncementDialogShowed:${session.isAnnouncementDialogShowed}")
            session.reportManage.reportStageConsumeTime(
                "3",
                "18",
                SystemClock.elapsedRealtime() - startTime,
                "0"
            )
            chain?.proceed()
            return
        }
        // The callback always proceeds the chain; success only changes the last report argument
        // from "0" to "1".
        TicketInterceptBusiness(session).doTicketInterceptBusiness(DIALOG_TYPE_TICKET) { success ->
            if (success) {
                session.reportManage.reportStageConsumeTime(
                    "3",
                    "18",
                    SystemClock.elapsedRealtime() - startTime,
                    "1"
                )
            } else {
                session.reportManage.reportStageConsumeTime(
                    "3",
                    "18",
                    SystemClock.elapsedRealtime() - startTime,
                    "0"
                )
            }
            chain?.proceed()
        }
    }

    companion object {
        private const val TAG = "TiIntercept"
        const val DIALOG_TYPE_TICKET = "1"
    }
}
