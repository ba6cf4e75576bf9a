/*
 * Runs the VIP ticket step of init and times it. If an activity or announcement dialog has already
 * been shown, the ticket dialog is not tried. Otherwise the ticket business decides whether to
 * show one and calls back with the result. Both paths report the elapsed time with a shown flag,
 * continue the chain and then delete expired ticket data. cancel is handed on to the ticket
 * business.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.ticket.VipTicketInterceptBusiness
import java.io.IOException

class VipTicketIntercept(private val session: Session) : GcJoinIntercept(session) {

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        // Elapsed realtime is monotonic, so the reported duration is not affected by wall clock
        // changes.
        val start = SystemClock.elapsedRealtime()
        if (session.isActivityDialogShowed || session.isAnnouncementDialogShowed) {
            CoreLog.d(
                TAG,
                "isActivityDialogShowed:" + session.isActivityDialogShowed + ", isAnnouncementDialogShowed:" + session.isAnnouncementDialogShowed
            )
            // The skip path reports flag "0" with a duration close to zero.
            session.reportManage.reportStageConsumeTime(
                "3", "17",
                SystemClock.elapsedRealtime() - start,   "0"
            )
            chain?.proceed()
            // Expired data is cleared only after the chain has moved on, so cleanup never holds up
            // the next step.
            VipTicketInterceptBusiness(session).deleteExpiredData()
        } else {
            VipTicketInterceptBusiness(session).doTicketInterceptBusiness(DIALOG_TYPE_TICKET_VIP
            ) { isShow ->
                val endTime = SystemClock.elapsedRealtime() - start
                // The flag is "1" when the ticket dialog was shown and "0" otherwise; the stage
                // identifiers and timing are the same in both cases.
                if (isShow) {
                    session.reportManage.reportStageConsumeTime(
                        "3", "17",
                        endTime, "1"
                    )
                } else {
                    session.reportManage.reportStageConsumeTime(
                        "3", "17",
                        endTime, "0"
                    )
                }
                chain?.proceed()
                VipTicketInterceptBusiness(session).deleteExpiredData()
            }
        }
    }

    override fun cancel() {
        // A new business instance is created here as well, as in every other call.
        VipTicketInterceptBusiness(session).cancel()
    }

    companion object {
        private const val TAG = "ViIntercept"
        const val DIALOG_TYPE_TICKET_VIP = "2"
    }
}
