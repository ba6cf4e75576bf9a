/*
 * Fetches the after-login tips for the session, picks the first "sendCoupon" entry whose remind
 * flag is set, and shows it as a dialog only while the heartbeat module reports the game as
 * foreground. The caller's listener is told to continue when the request fails, when selection
 * throws, when no dialog is shown, or when the user cancels; confirming does not call it. A
 * main-looper handler hides the dialog once its showDuration runs out. Confirming opens the coupon
 * deeplink in the game center app if it is installed, through a one-step multi-window launch or a
 * normal activity start, and reports which path was taken.
 */
package com.hihonor.gamecenter.gamesdk.core.ticket

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.TicketTipsMessageResp
import com.hihonor.gamecenter.gamesdk.core.bean.TipsMessageBody
import com.hihonor.gamecenter.gamesdk.core.bean.TipsRemindBean
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameCenterJumpHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session

class TicketTipsMessageBusiness(private val session: Session) {
    /**
     * Runs on the main looper so the timeout hides the dialog on the UI thread; a timeout hides
     * the dialog without calling the listener.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            CoreLog.i(TAG, "handleMessage timeout what ${msg.what}")
            when (msg.what) {
                MESSAGE_TIMEOUT_TYPE -> session.dialogProxy.hideTicketTipsMessageDialog()
            }
        }
    }

    /**
     * A null data field, a null or empty list, or no matching entry all leave messageBody null,
     * which later reaches the no-dialog branch and calls onResult; anything thrown here is logged
     * and also ends in onResult.
     */
    private fun dealRequestSuccess(
        ticketTipsMessageResp: TicketTipsMessageResp,
        listener: TicketTipsMessageListener
    ) {
        try {
            val resultList: List<TipsRemindBean>? = ticketTipsMessageResp.data?.remindResult
            var messageBody: TipsMessageBody? = null
            // The elvis binds tighter than the comparison, so a null list counts as size 0 and the
            // loop with !! runs only on a non-empty list.
            if (resultList?.size ?: 0 > 0) {
                // Take the first coupon tip that asks to be shown
                for (it in resultList!!) {
                    if (it.messageType == TIPS_MESSAGE_TYPE_SEND_COUPON &&
                        it.messageBody?.remindFlag == true
                    ) {
                        messageBody = it.messageBody
                        break
                    }
                }
            }
            dealShowTicketTipsMessageDialog(messageBody, listener)
        } catch (e: Throwable) {
            CoreLog.e(TAG, "onFailure $e")
            listener.onResult()
        }
    }

    private fun dealShowTicketTipsMessageDialog(
        messageBody: TipsMessageBody?,
        listener: TicketTipsMessageListener
    ) {
        CoreLog.d(
            TAG, "messageBody not null =${messageBody != null} ;isForeground = " +
                "${session.heartbeatModule.isForeground}  "
        )
        // Both conditions are required: a matching tip received while the game is in the
        // background is dropped, not queued.
        if (messageBody != null && session.heartbeatModule.isForeground) {
            CoreLog.d(TAG, "show tips ")
            mHandler.removeMessages(MESSAGE_TIMEOUT_TYPE)
            // Any earlier timer is removed first so it cannot close this dialog early;
            // showDuration is in seconds, so 5 schedules the hide after 5000 ms.
            mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT_TYPE, messageBody.showDuration * 1000L)
            session.dialogProxy.showTicketTipsMessageDialog(
                messageBody,
                object : OnDialogClickListener {
                    // Confirm leaves the timeout queued and does not call the listener.
                    override fun confirm() {
                        CoreLog.d(TAG, "show tips confirm")
                        jumpToGameCenterCoupon(messageBody.couponPageDeeplink)
                    }

                    override fun cancel() {
                        CoreLog.d(TAG, "show tips cancel")
                        mHandler.removeMessages(MESSAGE_TIMEOUT_TYPE)
                        listener.onResult()
                    }
                }
            )
        } else {
            CoreLog.d(TAG, "no show tips ")
            listener.onResult()
        }
    }

    /**
     * A null deeplink returns without hiding the dialog, which then stays until the timeout or a
     * cancel.
     */
    private fun jumpToGameCenterCoupon(couponPageDeeplink: String?) {
        if (couponPageDeeplink == null) {
            CoreLog.d(TAG, " gc coupon deeplink is empty")
            return
        }
        if (Utils.isGcInstall()) {
            val startIntent = Intent(Intent.ACTION_VIEW)
            val deeplink: String =
                GameCenterJumpHelper().getAddParamDeepLinkUrl(
                    couponPageDeeplink,
                    session.clientPackageName,
                    "00",
                    "01"
                )
            startIntent.data = Uri.parse(deeplink)
            // The multi-window branch starts the activity from the application context, which on
            // Android needs FLAG_ACTIVITY_NEW_TASK.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (GameCenterJumpHelper().isSupportMultiWindow()) {
                CoreLog.d(TAG, "open MultiWindow")
                try {
                    ActivityManagerEx.startActivityOneStep(
                        AppContextProvider.sAppContext,
                        startIntent,
                        102
                    )
                } catch (e: Throwable) {
                    CoreLog.i(TAG, "error:" + e.message)
                }
                // Status 0 is reported here whether or not the launch above threw; 1 marks a
                // normal start and 2 marks the app as not installed.
                session.reportManage.reportPullGameCenterStatusEvent(0, 1)
            } else {
                CoreLog.d(TAG, "not Support MultiWindow")
                session.reportManage.reportPullGameCenterStatusEvent(
                    1,
                    1
                )
                session.apiManager.intentStartActivity(startIntent, {}, {})
            }
            // Both launch paths close the dialog here; the not-installed branch leaves it open.
            session.dialogProxy.hideTicketTipsMessageDialog()
        } else {
            CoreLog.d(TAG, "not install gc")
            session.reportManage.reportPullGameCenterStatusEvent(2, 1)
        }
    }

    fun getTicketTipsMessage(listener: TicketTipsMessageListener) {
        session.respository.getTicketTipsMessage(object : ResponseListener<TicketTipsMessageResp> {
            override fun onFail(code: Int, message: String) {
                CoreLog.d(TAG, "get ticket tips message onFail")
                // The error code is reported as text together with the endpoint path and the
                // server message.
                session.reportManage.reportApiError(
                    code.toString(),
                    "/game/union/user/v1/remind/afterLoginTips/get",
                    message
                )
                listener.onResult()
            }

            override fun onSuccess(resp: TicketTipsMessageResp) {
                CoreLog.d(TAG, "get ticket tips message onSuccess")
                dealRequestSuccess(resp, listener)
            }
        })
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface TicketTipsMessageListener {
        fun onResult()
    }

    companion object {
        private const val MESSAGE_TIMEOUT_TYPE = 1
        private const val TIPS_MESSAGE_TYPE_SEND_COUPON = "sendCoupon"

        /**
         * 本类名首字母
         */
        private const val TAG = "TTMB"
    }
}
