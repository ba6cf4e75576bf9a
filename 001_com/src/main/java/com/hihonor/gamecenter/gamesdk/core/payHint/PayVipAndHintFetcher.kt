/*
 * Shows the follow-up to a finished payment: it fetches the member upgrade and coupon hint for an
 * order, then shows an upgrade dialog, a coupon dialog and a toast, and reports once to the
 * callback. quickPayVipHint starts the flow. It schedules requests on a main-looper handler,
 * retrying through sendRequestMsg with delays taken from ARRAY_DELAY_TIME until MAX_COUNT attempts
 * are used. A successful reply is passed to three independent handlers. Each handler marks its own
 * finished flag when its dialog or toast completes, and tryNotifySDKFinish reports success only
 * after all three flags are set. Failures report an error through the same callback instead.
 */
package com.hihonor.gamecenter.gamesdk.core.payHint

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.RemoteViews
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.ExtendedJsonDataBean
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintReq
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintResp
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameCenterJumpHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.CommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.handler.AsyncBusinessHandler
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnGameCenterRecoveredListener
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil

/**
 * 支付获取会员券，升级弹窗和对应提示
 *
 */
internal class PayVipAndHintFetcher(
    private val request: RequestWithSession,
    private val resultCallback: AsyncBusinessHandler.Callback
) {

    companion object{
        private const val TAG = "PayVipAndHintFetcher"
        private const val MAX_COUNT = 3 //最大请求次数
        /**
         * What MyHandler receives: each message with this code triggers one payRequestVipHint
         * call.
         */
        private const val MSG_REQUEST_DATA = 1001
        private const val VIP_LEVEL_UP = 1  //会员等级是否提升，0-否 1-是
        /**
         * Indexed by mCount before it is incremented, so the three attempts are queued 0 ms, 2000
         * ms and 3000 ms after the previous one is scheduled.
         */
        private val ARRAY_DELAY_TIME = arrayOf(0L,2000L,3000L)  //延时请求时间 0s,2s,3s
    }

    /**
     * Created per quickPayVipHint call and set to null by resettingData. After that, the safe-call
     * in sendRequestMsg posts nothing.
     */
    private var mMyHandler : MyHandler? = null
    /**
     * The order passed to each retry by MyHandler. It is kept here because handler messages carry
     * no payload.
     */
    private var mNoticePayFinishBean: NoticePayFinishBean? = null
    /**
     * Number of requests already scheduled, from 0 up to MAX_COUNT. sendRequestMsg reads it as the
     * index into ARRAY_DELAY_TIME.
     */
    private var mCount :Int = 0

    /**
     * These three flags are the completion gate read by tryNotifySDKFinish. Each is set only to
     * true in the code shown, by its matching *TransactionFinish method.
     */
    private var vipDialogTransactionFinished = false
    private var activityDialogTransactionFinished = false
    private var toastTransactionFinished = false

    private var gameCenterJumpHelper: GameCenterJumpHelper = GameCenterJumpHelper()

    /**
     * Marks the coupon (activity) dialog branch as done, then checks whether the whole flow can
     * report.
     */
    private fun activityDialogTransactionFinish() {
        activityDialogTransactionFinished = true
        tryNotifySDKFinish()
    }


    /**
     * Returns an empty string when the session's extended JSON cannot be parsed or has no download
     * URL.
     */
    private fun getGameCenterDownloadUrl(session: RequestWithSession): String {
        var extendedJsonDataBean =
            GsonUtil.fromJson(
                session.session.extendedJsonStringData,
                ExtendedJsonDataBean::class.java
            )
        return extendedJsonDataBean?.gameCenterDownloadUrl ?: ""
    }

    /**
     * 处理券包弹窗
     */
    private fun handleCouponDialog(resp: QuickPayVipHintResp) {
        // The dialog is shown only for a non-empty list. Otherwise the flag is set at once so that
        // the final report is not held back.
        val activities = resp.data?.activities
        if (activities != null && activities.size > 0) {
            CoreLog.i(TAG, "show activityInfo  dialog")
            // The flag is set from the dismiss callback, so the report waits until the user closes
            // the coupon dialog.
            request.session.dialogProxy.showCouponDialog(activities) {
                //回调处理任务结束标志位
                CoreLog.i(TAG, "coupon dialog dismiss")
                activityDialogTransactionFinish()
            }
        } else {
            CoreLog.i(TAG, "activities is null or size = 0 ")
            activityDialogTransactionFinish()
        }
    }




    /**
     * vip升级弹窗
     */
    private fun handleVipUpgradeDialog(resp: QuickPayVipHintResp) {
        val coupons = resp.data?.coupons
        val upgradeInfo = resp.data?.upgradeInfo
        val batchInfo = coupons?.batchInfo
        // The same condition is checked in handleVipToast. For example, upgraded = 1 with two
        // batch entries shows this dialog and suppresses the toast, while upgraded = 1 with no
        // entries finishes here and shows the upgrade toast instead.
        if (upgradeInfo?.upgraded == VIP_LEVEL_UP &&
            batchInfo != null && batchInfo.size > 0
            ) {  //有升级，有券,显示vip升级弹窗
            CoreLog.i(TAG, "show vip upgrade dialog")
            request.session.dialogProxy.showVipUpgradeRemindDialog(coupons,
                    resp.data?.upgradeInfo?.currentGrade ?: 0 ,object : OnDialogClickListener {

                override fun confirm() {
                    CoreLog.d(TAG, "vip upgrade dialog confirm")
                    // Confirm does not set the flag directly. jumpToGameCenterOrFinish, or the
                    // install/recover dialogs it opens, sets it later.
                    jumpToGameCenterOrFinish(coupons)
                }

                override fun cancel() {
                    CoreLog.d(TAG, "vip upgrade dialog cancel")
                    vipDialogTransactionFinish()
                }
            })
        } else {
            CoreLog.i(TAG, "coupons?.batchInfo is null or size = 0 ")
            vipDialogTransactionFinish()
        }
    }


    /**
     * Called when the game center is not installed. It offers recovery if the helper supports it,
     * and a download otherwise. Every button and abnormal-close path ends by setting the vip flag,
     * so the final report is never blocked by this dialog.
     */
    private fun installGCAndJump(coupons: QuickPayVipHintResp.Coupons? = null) {
        if (gameCenterJumpHelper.isSupportRecover()) {
            request.session.dialogProxy.showRecoveryGCTipDialog(object : CommonClickListener{
                override fun positive(dialog: CommonDialog) {
                    CoreLog.d(TAG, "recovery gc tip dialog positive ")
                    // The vip flag is set only inside these callbacks, after the recovery result
                    // arrives, not when the button is tapped.
                    gameCenterJumpHelper.recoverGameCenter(object : OnGameCenterRecoveredListener {
                        override fun onFail() {
                            CoreLog.d(TAG, "recover gc onFail ")
                            request.session.reportManage.reportCommunityRecoverResultEvent(
                                1,
                                7
                            )
                            // The tip dialog is dismissed before the failure toast is shown. The
                            // toast here does not touch the toast flag.
                            dialog.dismissFromUserClickToJumpToOtherApp()
                            request.session.apiManager.showToast(
                                ToastBean(
                                    Toast.LENGTH_SHORT,
                                    null,
                                    AppContextProvider.sAppContext.getString(R.string.game_sdk_game_center_recovery_fail)
                                )
                            )
                            vipDialogTransactionFinish()//popup 任务结束标志

                        }
                        override fun onSuccess() {
                            CoreLog.d(TAG, "recover gc onSuccess ")
                            request.session.reportManage.reportCommunityRecoverResultEvent(
                                0,
                                7
                            )
                            dialog.dismissFromUserClickToJumpToOtherApp()
                            // The coupon page is opened only after a successful recovery.
                            jumpToGameCenterCoupon(coupons)
                            vipDialogTransactionFinish()//popup 任务结束标志
                        }
                    })
                    // This click event is reported right after recovery is started, without
                    // waiting for its result.
                    request.session.reportManage.reportDefaultDialogClickEvent(
                        "41",
                        "1"
                    )
                }

                override fun negative() {
                    CoreLog.d(TAG, "recovery gc tip dialog negative ")
                    request.session.reportManage.reportDefaultDialogClickEvent(
                        "41",
                        "3"
                    )
                    vipDialogTransactionFinish()//popup 任务结束标志

                }

                override fun abnormal() {
                    CoreLog.d(TAG, "recovery gc tip dialog abnormal ")
                    request.session.reportManage.reportDefaultDialogClickEvent(
                        "41",
                        "4"
                    )
                    vipDialogTransactionFinish()//popup 任务结束标志
                }
            })
            request.session.reportManage.reportDefaultDialogShowEvent("41")
        } else {
            request.session.dialogProxy.showDownloadGCTipDialog(object : CommonClickListener{
                override fun positive(dialog: CommonDialog) {
                    CoreLog.d(TAG, "download gc tip dialog positive ")
                    dialog.dismissFromUserClickToJumpToOtherApp()
                    // Starts the download with the URL read from the session's extended data. That
                    // URL may be empty.
                    request.session.updateModule.activity2DownloadGc(
                        getGameCenterDownloadUrl(
                            request
                        )
                    )
                    request.session.reportManage.reportDefaultDialogClickEvent(
                        "37",
                        "1"
                    )
                    vipDialogTransactionFinish()//popup 任务结束标志
                }

                override fun negative() {
                    CoreLog.d(TAG, "download gc tip dialog negative ")
                    request.session.reportManage.reportDefaultDialogClickEvent(
                        "37",
                        "3"
                    )
                    vipDialogTransactionFinish()//popup 任务结束标志

                }

                override fun abnormal() {
                    CoreLog.d(TAG, "download gc tip dialog abnormal ")
                    request.session.reportManage.reportDefaultDialogClickEvent(
                        "37",
                        "4"
                    )
                    vipDialogTransactionFinish()//popup 任务结束标志
                }
             },{})
            request.session.reportManage.reportDefaultDialogShowEvent("37")
        }
    }

    // 打开游戏中心优惠券页面
    private fun jumpToGameCenterCoupon(couponInfo: QuickPayVipHintResp.Coupons? = null) {
        // Does nothing when the deeplink is null. Callers still set the vip flag themselves.
        couponInfo?.gameCenterCouponDeeplink?.let {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Adds the client package name and two fixed parameters to the deeplink before the
                // intent is built.
                val cartDetailDeepLink = gameCenterJumpHelper.getAddParamDeepLinkUrl(
                    it,
                    request.session.clientPackageName,
                    "28",
                    "03"
                )
                data = Uri.parse(cartDetailDeepLink)
                // NEW_TASK is set because the activity may be started from the application
                // context, as in the multi-window branch below.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
            }
            if (gameCenterJumpHelper.isSupportMultiWindow()) {
                CoreLog.d(TAG, "Support MultiWindow ")
                // Launch errors are only logged. The pull status event below is still reported
                // with 0.
                runCatching {
                    ActivityManagerEx.startActivityOneStep(
                        AppContextProvider.sAppContext,
                        intent, 102
                    )
                }.onFailure { e ->
                    CoreLog.i(TAG, "error:" + e.message)
                }
                request.session.reportManage.reportPullGameCenterStatusEvent(
                    0,
                    3
                )
            } else {
                CoreLog.d(TAG, "not  Support MultiWindow")
                request.session.reportManage.reportPullGameCenterStatusEvent(
                    1,
                    3
                )
                // Empty success and failure lambdas: the outcome of this launch is not observed.
                request.session.apiManager.intentStartActivity(intent, {}, {})
            }
        }
    }

    //打开跳转指定页面
    private fun jumpToGameCenterOrFinish(coupons: QuickPayVipHintResp.Coupons? = null) {
        // Three outcomes: with no deeplink or after a direct jump, the flag is set at the bottom.
        // If the game center is missing, the method returns early and the install/recover dialog
        // sets the flag.
        if (coupons?.gameCenterCouponDeeplink.isNullOrEmpty()) {
            CoreLog.d(TAG, "gc coupon deeplink is null")
        } else {
            if (!Utils.isGcInstall()) {  //没有安装，弹窗引导安装或恢复
                installGCAndJump(coupons)
                return
            }
            CoreLog.d(TAG, "jump gc coupon")
            jumpToGameCenterCoupon(coupons)
        }
        vipDialogTransactionFinish()//popup 任务结束标志

    }

    //重置数据
    private fun resettingData() {
        // Cancels any queued retry and drops the handler. It does not clear the three finished
        // flags.
        mMyHandler?.removeCallbacksAndMessages(null)
        mMyHandler = null
        mNoticePayFinishBean = null
        mCount = 0
        CoreLog.i(TAG, "resettingData ")
    }

    private fun showCustomToast(@DrawableRes drawableId: Int, message: String) {
        // Builds a long toast from a custom layout with the message text and the level icon.
        val remoteViews = RemoteViews(
            "com.hihonor.id",
            R.layout.game_sdk_custom_toast_layout
        )
        remoteViews.setTextViewText(R.id.text_toast_message, message)
        remoteViews.setImageViewResource(R.id.toast_image, drawableId)
        // The toast flag is set in the completion callback, so the final report waits for the
        // toast to finish.
        request.session.apiManager.showToast(ToastBean(Toast.LENGTH_LONG, remoteViews, "")) {
            toastTransactionFinish()//toast 任务结束标志
        }
    }

    private fun showTextToast(message: String) {
        request.session.apiManager.showToast(ToastBean(Toast.LENGTH_SHORT, null, message)) {
            toastTransactionFinish()//toast 任务结束标志
        }
    }

    private fun toastTransactionFinish() {
        toastTransactionFinished = true
        tryNotifySDKFinish()
    }

    /**
     * Reports success at most once per set of flags, and only when all three are set. The checks
     * only log which branch is still pending, in the fixed order vip, activity, toast.
     */
    private fun tryNotifySDKFinish() {
        if (!vipDialogTransactionFinished) {
            CoreLog.i(TAG, "need show vip dialog"); return
        } else if (!activityDialogTransactionFinished) {
            CoreLog.i(TAG, "need show activity dialog"); return
        } else if (!toastTransactionFinished) {
            CoreLog.i(TAG, "need show toast"); return
        }
        CoreLog.i(TAG, "notify finish")
        resultCallback.onResult(
            Response(
                request,
                ApiException.SUCCESS_RESULT,
                MessageStringBean("notice pay finish success")
            )
        )
    }

    private fun vipDialogTransactionFinish() {
        vipDialogTransactionFinished = true
        tryNotifySDKFinish()
    }

    /**
     * Chooses the toast from the same reply as the dialogs. Every branch either sets the toast
     * flag directly or shows a toast that sets it when done. The bean parameter is not read here.
     */
    fun handleVipToast(
        quickPayVipHintResp: QuickPayVipHintResp,
        bean: NoticePayFinishBean?
    ) {
        val upgradeInfo = quickPayVipHintResp.data?.upgradeInfo
        val coupons = quickPayVipHintResp.data?.coupons
        val batchInfo = coupons?.batchInfo
        if (upgradeInfo?.upgraded == VIP_LEVEL_UP &&
            batchInfo != null && batchInfo.size > 0) { //有升级，有券，vip弹窗弹出，此时不弹toast.
            toastTransactionFinish()//toast 任务结束标志
            return
        }
        // The upgrade toast formats the level text and picks the level icon from currentGrade.
        if (upgradeInfo?.upgraded == VIP_LEVEL_UP) {//升级了，弹升级提示toast
            val message = String.format(
                AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_congratulations_upgrading_to),
                VipUtils.INSTANCE.getVipLevelText(upgradeInfo.currentGrade)
            )
            showCustomToast(VipUtils.INSTANCE.getVipLevelIcon(upgradeInfo.currentGrade), message)
        } else {
            // No upgrade but growth gained. For example, growVal = 50 is formatted into the
            // growth-value string. growVal = 0 or a null upgradeInfo shows nothing.
            if (upgradeInfo != null && upgradeInfo.growVal > 0) {//未升级，有成长值，弹成长值toast
                val message = String.format(
                    AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_growth_value),
                    upgradeInfo.growVal
                )
                showTextToast(message)
            } else {//未升级，无成长值
                toastTransactionFinish()//toast 任务结束标志
            }
        }
    }

    /**
     * Performs one request attempt. It is called from MyHandler on the main looper. A reply that
     * is not successful, and a transport failure, both go back to sendRequestMsg, which either
     * schedules the next attempt or reports the final error.
     */
    fun payRequestVipHint(
        noticePayFinishBean: NoticePayFinishBean?,
    ) {
        // The order number is checked again, since each retry re-reads the stored bean. An empty
        // value ends the flow with error code 2.
        if (noticePayFinishBean?.payOrderNo.isNullOrEmpty()) {  //订单号为空，
            CoreLog.i(TAG, "payOrderNo isNullOrEmpty")
            resultCallback.onResult(
                Response(
                    request,
                    ApiException.generateApiException(2),
                    MessageStringBean("cancel: order no. is empty ")
                )
            )
            return
        }
        val req = QuickPayVipHintReq()
        req.payOrderNo = noticePayFinishBean?.payOrderNo ?: ""
        // The sandbox flag is passed through as is and may be null.
        req.iapSandbox = noticePayFinishBean?.iapSandbox
        request.session.respository.quickPayVipHintRequest(req,
            object : ResponseListener<QuickPayVipHintResp> {
                override fun onSuccess(resp: QuickPayVipHintResp) {
                    CoreLog.i(TAG, "requestPayVipHint success")
                    if (resp.isSuccess()) {
                        // All three handlers are started for every successful reply. Each one
                        // either shows its UI or marks its flag at once, so the callback fires
                        // when the last of them completes.
                        handleVipUpgradeDialog(resp)
                        handleCouponDialog(resp)
                        handleVipToast(resp, noticePayFinishBean)
                        // Clears the retry state right away. Pending dialogs and toasts still
                        // finish through their own callbacks.
                        resettingData()
                    } else {
                        sendRequestMsg()
                    }
                }

                override fun onFail(code: Int, message: String) {
                    CoreLog.i(
                        TAG,
                        "onFail code-> $code message -> $message,isLogin -> ${request.session.isLogin}"
                    )
                    sendRequestMsg()
                }
            })
    }

    /**
     * Public entry point. It replaces any handler from an earlier call, so only the newest order
     * keeps retrying.
     */
    fun quickPayVipHint(noticePayFinishBean: NoticePayFinishBean?) {
        CoreLog.d(TAG, "quickPayVipHint : payOrderNo->" + noticePayFinishBean?.payOrderNo + "  ----> iapSandbox -->" + noticePayFinishBean?.iapSandbox)

        if (noticePayFinishBean?.payOrderNo.isNullOrEmpty()) {  //订单号为空，
            CoreLog.i(TAG, "quickPayVipHint : payOrderNo-> isNullOrEmpty")
            resultCallback.onResult(
                Response(
                    request,
                    ApiException.generateApiException(2),
                    MessageStringBean("cancel: order no. is empty ")
                )
            )
            return
        }
        // Removes messages still queued on the old handler before it is replaced.
        mMyHandler?.removeCallbacksAndMessages(null)
        mMyHandler = MyHandler()
        mNoticePayFinishBean = noticePayFinishBean
        // Resetting the count gives the new order all three attempts, starting with the 0 ms
        // delay.
        mCount = 0
        sendRequestMsg()
    }

    /**
     * With MAX_COUNT = 3, calls with mCount 0, 1 and 2 schedule attempts. The fourth call, after
     * the third failure, clears the state and reports error code -1.
     */
    fun sendRequestMsg(){
        if (mCount < MAX_COUNT){
            CoreLog.d(TAG, "sendRequestMsg : sendEmptyMessageDelayed mCount =" + mCount +" ,DelayTime = "+ARRAY_DELAY_TIME[mCount])
            // The delay is read before mCount is incremented, so the index always stays within
            // 0..2.
            mMyHandler?.sendEmptyMessageDelayed(MSG_REQUEST_DATA,ARRAY_DELAY_TIME[mCount])
            mCount ++
        }
        else{   //请求3次后返回失败
            CoreLog.i(TAG, "sendRequestMsg : mCount = MAX_COUNT")
            resettingData()
            resultCallback.onResult(
                Response(
                    request,
                    ApiException.generateApiException(-1),
                    MessageStringBean("request fail")
                )
            )
        }
    }

    /**
     * Inner class, so it reads the current mNoticePayFinishBean of this fetcher when each message
     * is handled, not when it was sent.
     */
    @SuppressLint("HandlerLeak")
    inner class MyHandler: Handler(Looper.getMainLooper()){
        /**
         * Runs on the main thread. Message codes other than MSG_REQUEST_DATA are ignored.
         */
        override fun handleMessage(msg: Message) {
            when(msg.what){
                MSG_REQUEST_DATA -> {
                    payRequestVipHint(mNoticePayFinishBean)
                }
            }
        }
    }

}
