package com.hihonor.gamecenter.gamesdk.core.dialog.event

import android.content.Context
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session

/**
 * Reports that a detainment dialog was shown because the user cancelled a step: the cancel code
 * (Constants.LOGIN_CANCEL_EVENT "E15", REAL_NAME_CANCEL_EVENT "E25") is the event's id, and the
 * event names the game.
 */
class ReportDetainmentDialogEvent {

    fun reportCancelEvent(context: Context, session: Session, cancelEvent: String) {
        CoreLog.d(TAG, "reportCancelEvent $cancelEvent in ${context.packageName}")
        val eventMap = LinkedHashMap<String, String>()
        eventMap["package_name"] = session.clientPackageName
        session.reportManage.reportEventAsync(cancelEvent, eventMap)
    }

    companion object {
        private const val TAG = "ReportDetainmentDialogEvent"
    }
}
