/*
 * Keeps a game session's heartbeat with the server and shows the dialogs that heartbeat errors
 * call for. heartbeat() may first route through the teenager and face-verification checks. It then
 * calls dealHeartbeatAndTipsMessage, which registers the game with UnionGameMonitorManager, sends
 * the heartbeat request and can schedule a delayed ticket tips fetch on a main-thread Handler. The
 * caller's listener is told the result only after both the heartbeat and the tips transaction are
 * marked finished, which the two flags checked in tryNotifySDKFinish track. invalid() unregisters
 * the game, cancels a pending tips fetch and reports the heartbeat invalid, and the nested Invalid
 * class sends the same kind of report from Bundle values without a Session.
 */
package com.hihonor.gamecenter.gamesdk.core.heartbeat

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import com.google.gson.Gson
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.bean.CommonDataBean
import com.hihonor.gamecenter.gamesdk.core.bean.HeartbeatReq
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.SenderDataProviders
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.TwoButtonCommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.monitor.GameMonitorInfo
import com.hihonor.gamecenter.gamesdk.core.monitor.UnionGameMonitorManager
import com.hihonor.gamecenter.gamesdk.core.net.api.GCApi
import com.hihonor.gamecenter.gamesdk.core.net.utils.CommonTask
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.ticket.TicketTipsMessageBusiness
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.RiskSDKUtil

/**
 * 心跳效验模块
 */
class HeartbeatModule(private val session: Session) {

    /**
     * Holds the listener while a delayed tips fetch is pending; both the handler callback and
     * invalid() clear it after finishing the tips transaction, so whichever runs first notifies
     * and the other finds null.
     */
    var mListener: HeartbeatListener? = null
    /**
     * Set from outside this class; dealHeartbeatAndTipsMessage resets it to false before
     * scheduling, so each true value allows at most one tips request.
     */
    var isCanRequestTipsMessage = false
    /**
     * Together with tipsMessageTransactionFinished, this is one of the two completion flags that
     * tryNotifySDKFinish requires before calling the listener.
     */
    private var dealHeartbeatTransactionFinished = false
    /**
     * Starts true, so a heartbeat that schedules no tips fetch only needs its heartbeat response
     * to notify the listener.
     */
    private var tipsMessageTransactionFinished = true
    /**
     * Written as true by heartbeat() and as false by invalid(); the shown code does not read it.
     */
    var isForeground = true
    /**
     * Re-entry guard so showAccountExpiredDialog does not open a second dialog while one is
     * showing.
     */
    private var isShowAccountExpiredDialog = false
    private var isProhibitedLoginDialog = false
    /**
     * Once set by a token error in a non-zero mode or by GAME_CONTROL_TIME_EXPIRED, heartbeat()
     * and invalid() return onResult(true) at once and send no request.
     */
    private var isGameControlTimeExpired = false

    /**
     * Delay in seconds before fetching ticket tips; zero or below disables the fetch, and 5
     * becomes a 5000 ms handler delay.
     */
    var tipsDelayTime: Long = -1

    fun interface HeartbeatListener {
        fun onResult(result: Boolean)
    }

    /**
     * Runs on the main looper and reacts only to MESSAGE_DELAYTIME_TYPE, which dealTipsMessage
     * posts after tipsDelayTime.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            CoreLog.i(TAG, "handleMessage  what " + msg.what)
            if (msg.what == MESSAGE_DELAYTIME_TYPE) {
                CoreLog.d(TAG, "get ticket tips message")
                val business = TicketTipsMessageBusiness(session)
                // When the fetch ends, the stored listener finishes the tips transaction and is
                // cleared; if invalid() already did this, mListener is null and only a log line is
                // written.
                business.getTicketTipsMessage {
                    CoreLog.d(TAG, "get ticket tips message end")
                    mListener?.let {
                        tipsMessageTransactionFinish(it)
                        this@HeartbeatModule.mListener = null
                    } ?: run {
                        CoreLog.d(TAG, "get ticket tips message end mListener is null")
                    }
                }
            }
        }
    }

    //region 处理提示信息与心跳
    /**
     * 按需请求提示信息，并发送心跳
     */
    private fun dealHeartbeatAndTipsMessage(
        heartbeatMode: Int,
        helpUrl: String,
        heartbeatListener: HeartbeatListener
    ) {
        CoreLog.i(TAG, "isCanRequestTipsMessage = $isCanRequestTipsMessage")
        // Reset before each request so a true left by an earlier response cannot let
        // tryNotifySDKFinish report before this heartbeat's response arrives.
        dealHeartbeatTransactionFinished = false
        // Tips are scheduled before the heartbeat is sent, so tipsMessageTransactionFinished is
        // already false by the time a fast response reaches tryNotifySDKFinish.
        if (isCanRequestTipsMessage) {
            isCanRequestTipsMessage = false
            dealTipsMessage(heartbeatListener)
        }
        //加入守护进程中的列表
        val killInfo = GameMonitorInfo(
            gamePkgName = session.packageName,
            uid = session.callingUid,
            openId = session.openId,
            unionToken = session.unionToken,
            heartbeatMode = heartbeatMode,
            sdkVersionCode = session.sdkVersionCode,
            gameAppPid = session.callingPid
        )
        // The game is registered before the request is sent, whatever the response turns out to
        // be; invalid() removes a record built from the same session fields.
        UnionGameMonitorManager.addGameInfoFromCoreSDK(
            AppContextProvider.sAppContext,
            killInfo
        )
        // Success and unmatched errors finish the heartbeat transaction, while the two dialog
        // cases leave it open, so the listener is then reached only through the dialog buttons.
        session.respository.heartbeat(
            HeartbeatReq(heartbeatMode),
            object : ResponseListener<CommonDataBean> {
                override fun onSuccess(t: CommonDataBean) {
                    CoreLog.d(TAG, "heartbeat onSuccess")
                    dealHeartbeatTransactionFinish(heartbeatListener)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    CoreLog.d(TAG, "heartbeat onFail")
                    when (errCode) {
                        // For both token codes no finish is recorded here; the listener gets
                        // onResult(false) if the user leaves through the dialog.
                        TOKEN_IS_EXPIRED, TOKEN_IS_INVALID -> {
                            // The dialog can be dismissed only for a non-proxy session in mode 0;
                            // for example, mode 2 on a non-proxy session gives false and also sets
                            // isGameControlTimeExpired, so later heartbeats short-circuit.
                            var isRepeatLogin = !session.isProxy
                            //非 0 心跳模式下不可关闭，并标记为已过期
                            val isExpiredMode = heartbeatMode != 0
                            if (isExpiredMode) {
                                isRepeatLogin = false
                                isGameControlTimeExpired = true
                            }
                            // The call goes through session.heartbeatModule, so the guard flags
                            // checked are those of that module.
                            session.heartbeatModule.showAccountExpiredDialog(
                                isRepeatLogin,
                                heartbeatListener
                            )
                        }

                        // The expired flag is set before the dialog opens, so further heartbeat
                        // and invalid calls return at once even if the dialog is still showing.
                        GAME_CONTROL_TIME_EXPIRED -> {
                            isGameControlTimeExpired = true
                            session.heartbeatModule.showProhibitedLoginDialog(
                                helpUrl,
                                heartbeatListener
                            )
                        }
                        else -> {
                            // Other error codes are reported with the heartbeat path and then
                            // handled like success, so the caller still receives onResult(true).
                            session.reportManage.reportApiError(
                                errCode.toString(),
                                "/game/union/play/v1/heartbeat",
                                errMsg
                            )
                            dealHeartbeatTransactionFinish(heartbeatListener)
                        }
                    }
                }
            })
    }

    private fun dealHeartbeatTransactionFinish(heartbeatListener: HeartbeatListener) {
        dealHeartbeatTransactionFinished = true
        tryNotifySDKFinish(heartbeatListener)
    }


    /**
     * Returns without scheduling when the delay is not positive, Utils.isHonor is false,
     * checkWindowPermission fails or the session is a proxy; in that case the tips flag is left
     * unchanged.
     */
    private fun dealTipsMessage(heartbeatListener: HeartbeatListener) {
        CoreLog.d(TAG, "tips message tipsDelayTime = $tipsDelayTime")
        if (tipsDelayTime <= 0 || Utils.isHonor.not() || !checkWindowPermission() || session.isProxy) {
            CoreLog.i(
                TAG,
                "not request tipsDelayTime = $tipsDelayTime ;isHonor = " +
                        "${Utils.isHonor} ;checkWindowPermission = ${checkWindowPermission()} ;isProxy" +
                        " = ${session.isProxy} "
            )
            return
        }

        this@HeartbeatModule.mListener = heartbeatListener
        tipsMessageTransactionFinished = false
        // Clearing any queued message first keeps a single scheduled fetch, and the newest
        // listener replaces the older one in mListener.
        mHandler.removeMessages(MESSAGE_DELAYTIME_TYPE)
        // Converts seconds to milliseconds, so a tipsDelayTime of 3 gives 3000 ms.
        mHandler.sendEmptyMessageDelayed(MESSAGE_DELAYTIME_TYPE, tipsDelayTime * 1000)
    }

    /**
     * Called from the handler callback and from invalid() when it cancels a pending fetch; it has
     * to run for a waiting heartbeat listener to be notified.
     */
    internal fun tipsMessageTransactionFinish(heartbeatListener: HeartbeatListener) {
        tipsMessageTransactionFinished = true
        tryNotifySDKFinish(heartbeatListener)
    }

    /**
     * An activityWindowMode of "1" is logged as multi-window and rejected; otherwise the result is
     * Settings.canDrawOverlays for the app context.
     */
    private fun checkWindowPermission(): Boolean {
        if ("1" == session.activityWindowMode) {
            CoreLog.i(TAG, "current activity window mode is multi")
            return false
        }
        return Settings.canDrawOverlays(AppContextProvider.sAppContext)
    }

    /**
     * Either transaction may finish first, and only the call that finds both flags true notifies;
     * the result passed is true.
     */
    private fun tryNotifySDKFinish(heartbeatListener: HeartbeatListener) {
        if (dealHeartbeatTransactionFinished.not()) {
            CoreLog.i(TAG, "deal Heart beat")
            return
        }
        if (tipsMessageTransactionFinished.not()) {
            CoreLog.i(TAG, "need tips Message")
            return
        }
        CoreLog.i(TAG, "notify finish")
        heartbeatListener.onResult(true)
    }
    //endregion

    /**
     * 发送心跳
     */
    fun heartbeat(heartbeatMode: Int, helpUrl: String, listener: HeartbeatListener) {
        isForeground = true
        // After a control-time expiry the heartbeat is skipped entirely, and the monitor
        // registration and server request do not happen.
        if (isGameControlTimeExpired) {
            CoreLog.i(TAG, "heartbeat expired")
            listener.onResult(true)
            return
        }
        CoreLog.d(
            TAG,
            "heartbeat -> ${session.initModule.isFirstHeartbeat},disabled -> ${session.faceVerifyModule.childRecognition.isDisableTeenagerSDK}" +
                    ",invoked -> ${session.faceVerifyModule.hasInvokeVerify},checked -> ${session.faceVerifyModule.childRecognition.isMinorityChecked},tipsDelayTime -> $tipsDelayTime"
        )
        // Runs on the first heartbeat only when the teenager SDK is not disabled, and clears
        // isFirstHeartbeat so this branch is entered once per session.
        if (session.initModule.isFirstHeartbeat && !session.faceVerifyModule.childRecognition.isDisableTeenagerSDK) {
            session.initModule.isFirstHeartbeat = false
            // With no verification invoked yet, this branch returns after setting up the
            // verification flow, and the heartbeat is sent only from the verification callbacks.
            if (!session.faceVerifyModule.hasInvokeVerify) {
                if (session.faceVerifyModule.childRecognition.isMinorityChecked) {
                    CoreLog.i(
                        TAG,
                        "required:${session.faceVerifyModule.childRecognition.isRequiredVerify}"
                    )
                    //需要强制验证时拉起人脸验证
                    if (session.faceVerifyModule.childRecognition.isRequiredVerify) {
                        // A callback value of true schedules killSDKProcessDelay and notifies the
                        // listener only for proxy sessions; false sends the heartbeat with
                        // playControlModule.helpUrl rather than the helpUrl argument.
                        session.faceVerifyModule.startFaceVerify(
                            dialogType = 6,
                            helpUrl = session.playControlModule.helpUrl
                        ) {
                            CoreLog.d(TAG, "finish verify：$it")
                            if (it) {
                                if (session.isProxy) {
                                    listener.onResult(true)
                                }
                                session.apiManager.killSDKProcessDelay("0")
                            } else {
                                CoreLog.d(TAG, "finish verify")
                                dealHeartbeatAndTipsMessage(
                                    heartbeatMode,
                                    session.playControlModule.helpUrl,
                                    listener
                                )
                            }
                        }
                    } else {
                        // When verification is not required, the heartbeat is sent right away and
                        // the teenager control result is reported with the arguments 1 and 0.
                        dealHeartbeatAndTipsMessage(
                            heartbeatMode,
                            session.playControlModule.helpUrl,
                            listener
                        )
                        //上报青少年管控结果
                        session.faceVerifyModule.reportTeenagerControlResult(1, 0)
                    }
                } else {
                    // When the minority check has not run yet, the listener registered here waits
                    // for its outcome and handles it the same way as the forced-verification
                    // callback.
                    session.faceVerifyModule.registerListener(session.playControlModule.helpUrl) {
                        CoreLog.d(TAG, "finish verify: $it")
                        if (it) {
                            if (session.isProxy) {
                                listener.onResult(true)
                            }
                            session.apiManager.killSDKProcessDelay("0")
                        } else {
                            dealHeartbeatAndTipsMessage(
                                heartbeatMode,
                                session.playControlModule.helpUrl,
                                listener
                            )
                        }
                    }
                }
                return
            } else {
                // When verification was already invoked, the result is reported and execution
                // falls through to the normal heartbeat below with the caller's helpUrl.
                CoreLog.d(TAG, "play control finish")
                //上报青少年管控结果
                session.faceVerifyModule.reportTeenagerControlResult(1, 1)
            }
        } else if (session.faceVerifyModule.faceVerifyHasResult()) {//人脸鉴权如果弹窗在前台没有返回结果，就不去请求接口
            CoreLog.i(TAG, "has not result")
            listener.onResult(true)
            return
        }
        // This is the path for heartbeats after the first, and also for a first heartbeat whose
        // verification was already invoked.
        dealHeartbeatAndTipsMessage(heartbeatMode, helpUrl, listener)
    }

    /**
     * 告诉服务端心跳失效
     */
    fun invalid(heartbeatMode: Int, listener: HeartbeatListener) {
        isForeground = false
        if (isGameControlTimeExpired) {
            CoreLog.i(TAG, "invalid expired")
            listener.onResult(true)
            return
        }
        // Uses the same faceVerifyHasResult() check as heartbeat(): when it is true, invalid skips
        // both the monitor removal and the server call.
        if (session.faceVerifyModule.faceVerifyHasResult()) {//人脸鉴权没有返回结果，就不去告诉接口
            CoreLog.i(TAG, "invalid has not result")
            listener.onResult(true)
            return
        }

        // Moving to the background cancels a pending tips fetch and finishes its transaction, so a
        // heartbeat still waiting on tips can deliver its result now.
        if (mListener != null && mHandler.hasMessages(MESSAGE_DELAYTIME_TYPE)) {
            CoreLog.d(TAG, "background  clear delay ")
            mHandler.removeMessages(MESSAGE_DELAYTIME_TYPE)
            mListener?.let {
                tipsMessageTransactionFinish(it)
            }
            mListener = null
        } else {
            CoreLog.d(
                TAG,
                "mListener = ${mListener != null}" +
                        "  ;mHandler.hasMessages =${mHandler.hasMessages(MESSAGE_DELAYTIME_TYPE)}"
            )
        }

        //从守护进程的列表中移除
        val killInfo = GameMonitorInfo(
            gamePkgName = session.packageName,
            uid = session.callingUid,
            openId = session.openId,
            unionToken = session.unionToken,
            heartbeatMode = heartbeatMode,
            sdkVersionCode = session.sdkVersionCode,
            gameAppPid = session.callingPid
        )
        // Removes a record built from the same session fields that dealHeartbeatAndTipsMessage
        // registered.
        UnionGameMonitorManager.removeGameInfoFromCoreSDK(AppContextProvider.sAppContext, killInfo)
        // Both outcomes end in onResult(true); a failure is only reported through reportApiError
        // with the invalid path.
        session.respository.invalid(
            HeartbeatReq(heartbeatMode),
            object : ResponseListener<CommonDataBean> {
                override fun onSuccess(t: CommonDataBean) {
                    CoreLog.d(TAG, "invalid onSuccess")
                    listener.onResult(true)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    CoreLog.d(TAG, "invalid onFail")
                    session.reportManage.reportApiError(errCode.toString(), "/game/union/play/v1/invalid", errMsg)
                    listener.onResult(true)
                }
            })
    }

    /**
     * 显示账号过期弹窗
     * @param canDismiss 弹窗是否可关闭
     */
    fun showAccountExpiredDialog(canDismiss: Boolean, listener: HeartbeatListener) {
        // While the flag is set, repeated calls return without touching the listener, so only the
        // first caller's listener is answered.
        if (isShowAccountExpiredDialog) {
            CoreLog.i(TAG, "expired dialog is showing")
            return
        }
        isShowAccountExpiredDialog = true
        session.dialogProxy.showAccountAnomalDialog(canDismiss, object : OnClickListener {
            // Button 1 schedules killSDKProcessDelay and answers false; any other button clears
            // the guard and reopens the dialog after 300 ms, so the user cannot leave that way.
            override fun confirm(btnNum: Int) {
                isShowAccountExpiredDialog = false
                if (btnNum == 1) {
                    session.apiManager.killSDKProcessDelay("0")
                    listener.onResult(false)
                } else {
                    isShowAccountExpiredDialog = false
                    MultipleExecutor.runOnUiPostDelayed(
                        { showAccountExpiredDialog(canDismiss, listener) }, 300
                    )
                }
            }

            // Cancelling clears the guard and answers false without ending the process.
            override fun cancel() {
                isShowAccountExpiredDialog = false
                listener.onResult(false)
            }
        })
    }

    /**
     * Uses the same re-entry guard pattern as the account-expired dialog, but with its own flag,
     * so both dialogs can be open at the same time.
     */
    fun showProhibitedLoginDialog(helpUrl: String, listener: HeartbeatListener) {
        if (isProhibitedLoginDialog) {
            CoreLog.i(TAG, "prohibited dialog is showing")
            return
        }
        isProhibitedLoginDialog = true
        // Exit clears the guard, dismisses the dialog, schedules the process kill and answers
        // false; help leaves the dialog and its guard in place; abnormalCase clears the guard and
        // reopens the dialog after 300 ms.
        session.dialogProxy.showProhibitedLoginDialog(
            1,
            R.string.game_sdk_prohibit_login_title,
            R.string.game_sdk_prohibit_login_message,
            TwoButtonCommonDialog.OnResult(
                positiveButtonClick = {
                    //退出
                    isProhibitedLoginDialog = false
                    it.setDismissed()
                    it.dismissImmediately()
                    session.reportManage.reportDefaultDialogClickEvent("8", "7")
                    session.apiManager.killSDKProcessDelay("0")
                    listener.onResult(false)
                },
                negativeButtonClick = {
                    //查看帮助
                    session.reportManage.reportDefaultDialogClickEvent("8", "6")
                    jumpToHelpPage(helpUrl)
                },
                abnormalCase = {
                    isProhibitedLoginDialog = false
                    MultipleExecutor.runOnUiPostDelayed(
                        { showProhibitedLoginDialog(helpUrl = helpUrl, listener = listener) }, 300
                    )
                }
            )
        )
    }

    /**
     * An empty or null helpUrl only writes a log line; otherwise the web page opens with the
     * localized help title.
     */
    private fun jumpToHelpPage(helpUrl: String) {
        if (!helpUrl.isNullOrEmpty()) {
            WebViewActivity.startActBySdk(
                helpUrl,
                AppContextProvider.sAppContext.getString(R.string.game_sdk_login_qa), session, 0
            )
        } else {
            CoreLog.i(TAG, "help url is null")
        }
    }


    /**
     * Works only from Bundle values, with no Session, so the invalid report can be sent for a game
     * whose session is not available here.
     */
    class Invalid {
        /**
         * Builds the request headers by hand; sdk-version comes from the Bundle, while the other
         * values are fixed in the code and sand-box-token is empty.
         */
        private fun createHeader(sdkVersion: String): HashMap<String, String> {
            val headers = hashMapOf<String, String>()
            headers["apkVer"] = "20014303"
            headers["core-version"] = "80014303"
            headers["Area-Id"] = Utils.deviceAddress.trim()
            headers["sand-box-token"] = ""
            headers["sdk-version"] = sdkVersion
            return headers
        }

        /**
         * A null bundle only logs; missing keys fall back to an empty string or 0, which the check
         * on the three required strings below then catches.
         */
        fun invalidByKillGame(bundle: Bundle?) {
            bundle?.let {
                val gamePkgName = bundle.getString("gamePkgName", "")
                val callingUid = bundle.getInt("uid", 0)
                val openId = bundle.getString("openId", "")
                val unionToken = bundle.getString("unionToken", "")
                var heartbeatMode = bundle.getInt("heartbeatMode", 0)
                val sdkVersionCode = bundle.getString("sdkVersionCode", "")
                val callingPid = bundle.getInt("gameAppPid", 0)
                val killInfo = GameMonitorInfo(
                    gamePkgName = gamePkgName,
                    uid = callingUid,
                    openId = openId,
                    unionToken = unionToken,
                    heartbeatMode = heartbeatMode,
                    sdkVersionCode = sdkVersionCode,
                    gameAppPid = callingPid
                )
                //从守护进程的列表中移除
                UnionGameMonitorManager.removeGameInfoFromCoreSDK(
                    AppContextProvider.sAppContext,
                    killInfo
                )
                // Modes other than 0 and 1 are sent as 0, so 3 becomes 0; the monitor removal
                // above already used the unmapped value.
                heartbeatMode = if (heartbeatMode == 1 || heartbeatMode == 0) {
                    heartbeatMode
                } else {
                    0
                }
                //发送离线心跳
                if (gamePkgName.isNotEmpty() && openId.isNotEmpty() && unionToken.isNotEmpty()) {
                    // The request runs on MultipleExecutor, and its success or failure is only
                    // logged, so the caller gets no result.
                    MultipleExecutor.executeTask {
                        val req = HeartbeatReq(heartbeatMode).apply {
                            terminalInfo = SenderDataProviders.createTerminalInfo(
                                openId,
                                unionToken,
                                gamePkgName,
                                RiskSDKUtil.INSTANCE.getDeviceInfo(gamePkgName)
                            )
                        }
                        // The serialized HeartbeatReq, including terminalInfo built with the risk
                        // device info, is passed as the request body to inValidUp.
                        val invalidJs = Gson().toJson(req)
                        CommonTask(
                            GCApi.COMPANION.get()
                                .inValidUp(invalidJs, createHeader(sdkVersionCode))
                        ).handleResponse(object : ResponseListener<CommonDataBean> {
                            override fun onSuccess(t: CommonDataBean) {
                                CoreLog.d(TAG, "killGameInvalid  onSuccess")
                            }

                            override fun onFail(errCode: Int, errMsg: String) {
                                CoreLog.d(TAG, "killGameInvalid  onFail")
                            }
                        })
                    }
                } else {
                    CoreLog.d(
                        TAG, "killGameInValidCase " +
                                "gamePkgName.isNotEmpty()=${gamePkgName.isNotEmpty()} " +
                                ";openId.isNotEmpty()=${openId.isNotEmpty()}" +
                                " ;unionToken.isNotEmpty()=${unionToken.isNotEmpty()}"
                    )
                }
            } ?: run {
                CoreLog.d(TAG, "killGameInvalid bundle is null")
            }
        }

    }

    /**
     * The three error codes are matched against errCode in the heartbeat onFail handler, and the
     * handler message constant ties dealTipsMessage to handleMessage.
     */
    companion object {
        private const val TAG = "HBM"
        const val TOKEN_IS_EXPIRED = 7002
        const val TOKEN_IS_INVALID = 7001
        const val GAME_CONTROL_TIME_EXPIRED = 7017
        private const val MESSAGE_DELAYTIME_TYPE = 1001
    }


}
