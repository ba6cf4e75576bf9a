/*
 * Runs real-name verification and play-time checks for one Session. checkRealName decides from the
 * country code, the stored real-name and adult flags and the region whether verification is
 * needed. showRealNameDialog collects a name and ID, RSA-encrypts the ID, and
 * authenticationRequest submits both. On success, realNameSuccess updates the session flags and
 * stores a toast bean; for minors it then loads the remaining play seconds into the anti-addiction
 * module. showGameTimeExhausted pairs its dialog with a background countdown; that countdown
 * shares countdownTime and the stored Future with gameCancel, which interrupts it and resets both.
 */
package com.hihonor.gamecenter.gamesdk.core.realname

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.GetRealNameBeans
import com.hihonor.gamecenter.gamesdk.core.bean.GetRealNameReq
import com.hihonor.gamecenter.gamesdk.core.bean.GetRemainSeBean
import com.hihonor.gamecenter.gamesdk.core.bean.LoginRealNameActivityConfig
import com.hihonor.gamecenter.gamesdk.core.bean.RemainSeReq
import com.hihonor.gamecenter.gamesdk.core.bean.ToastShowBean
import com.hihonor.gamecenter.gamesdk.core.dialog.DismissCallbackDialog
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.cons.HttpErrorCode
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.DialogCallback
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.SubmitCallback
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.RSAUtil
import java.util.concurrent.Future

/**
 * Holds no state of its own beyond the countdown; every result is written into the session or
 * passed to the listener given by the caller.
 */
internal class RealNameHelper(
    val session: Session
) {
    companion object {
        private const val TAG = "RNH"
        /**
         * Number of one-second ticks the exhausted-time dialog stays up before the countdown
         * closes it by itself.
         */
        private const val MAX_CUNT_DOWN_TIME = 30
        /**
         * Failure code from either play-time request that switches to the not-in-game-time dialog
         * instead of a plain GAME_STATE_FAILED abort.
         */
        const val INCLUDE_GAME_TIME_CODE = 7004

        /**
         * 表明完成了签到操作
         */
        const val ATTEND_ACTIVITY_SUCCESS = 1

        /**
         * 表明未完成签到操作
         */
        const val ATTEND_ACTIVITY_FAILED = 2
    }

    /**
     * Future of the running countdown task from MultipleExecutor.submitTask; null when no
     * countdown is active.
     */
    private var coroutineScope: Future<*>? = null
    /**
     * Set to MAX_CUNT_DOWN_TIME on the calling thread, decremented by the executor task and zeroed
     * by gameCancel, so the loop ends as soon as it reads zero.
     */
    var countdownTime: Int = 0

    /**
     * Builds the toast bean: flag "attend_activity_action" only when grantPrizeResult is
     * ATTEND_ACTIVITY_SUCCESS and tips are non-empty, otherwise "authentication_complete". For
     * example, grantPrizeResult 1 with empty tips still reports state 0 but yields
     * "authentication_complete".
     */
    private fun attendActivityAction(info: GetRealNameBeans.GetRelInfo?) {
        // Fetched before the branch, so the activity code can be sent with either report; it falls
        // back to an empty string when no config came back.
        val activityConfigData = getActivityConfigData()
        var attendResult = false
        val bean = ToastShowBean()
        info?.let {
            if (it.realActivityRet == null) {
                CoreLog.i(TAG, "attendActivityAction  activityBean.realActivityRet is null")
                // Leaves only the let block, so the flag below is still set, to
                // "authentication_complete".
                return@let
            }
            // Any grantPrizeResult other than 1 or 2 sends no report and leaves attendResult
            // false.
            when (it.realActivityRet?.grantPrizeResult) {
                ATTEND_ACTIVITY_SUCCESS -> {
                    attendResult = true
                    CoreLog.i(TAG, "attendActivityAction success")
                    val tips = it.realActivityRet?.tips
                    if (!tips.isNullOrEmpty()) {
                        bean.tips = it.realActivityRet?.tips
                    } else {
                        attendResult = false
                    }
                    session.reportManage.reportRealNameActivityStateEvent(
                        activityConfigData?.activityCode ?: "",
                        0,
                        ""
                    )
                }

                ATTEND_ACTIVITY_FAILED -> {
                    CoreLog.i(TAG, "attendActivityAction failed")
                    session.reportManage.reportRealNameActivityStateEvent(
                        activityConfigData?.activityCode ?: "",
                        1,
                        ""
                    )
                }
            }
        } ?: run {
            CoreLog.i(TAG, "attendActivityAction data is null")
        }
        bean.flag = if (attendResult) "attend_activity_action" else "authentication_complete"
        // Written on every path, including null info, so the session always holds a toast after a
        // successful submission.
        session.toastShow = bean
    }

    /**
     * 检查剩余可用游戏时长
     */
    private fun checkRemainPlaySeconds(listener: OnRealNameListener) {
        // Unlike queryRemainPlaySeconds, this also stamps initAddictionTime with uptimeMillis,
        // giving the anti-addiction module a start point for the remaining seconds.
        session.respository.playRemainSe(
            RemainSeReq(session.appId),
            object : ResponseListener<GetRemainSeBean> {
                override fun onFail(code: Int, message: String) {
                    CoreLog.i(TAG, "check remain fail, message:$message")
                    checkRemainPlaySecondsFail(code, message, listener)
                }

                override fun onSuccess(t: GetRemainSeBean) {
                    CoreLog.d(TAG, "check remain onSuccess")
                    t.data?.let {
                        session.antiAddictionModule.initAddictionTime = SystemClock.uptimeMillis()
                        // A missing remainSeconds becomes 0 seconds left, not an error.
                        session.antiAddictionModule.addictionTime = it.remainSeconds ?: 0L
                        CoreLog.d(TAG, "check remain success:" + session.antiAddictionModule.addictionTime)
                        listener.onSuccess()
                    } ?: run {
                        CoreLog.i(TAG, "check remain success:resultBean is null")
                        listener.onSuccess()
                    }
                }
            })
    }

    private fun checkRemainPlaySecondsFail(code: Int, message: String?, listener: OnRealNameListener) {
        // Both branches end in initAborted; with 7004 the abort waits until the user confirms the
        // dialog.
        if (code == INCLUDE_GAME_TIME_CODE) {
            showGameOverDialog {
                listener.initAborted(
                    ErrorCode.UNDERAGE_NOT_GAME_PERIOD.code, ErrorCode.UNDERAGE_NOT_GAME_PERIOD.message
                )
            }
        } else {
            listener.initAborted(
                ErrorCode.GAME_STATE_FAILED.code, "$message,error code:$code"
            )
        }
    }

    /**
     * 倒计时30秒倒计时结束只会，自动关闭不在游戏时间弹窗
     */
    private fun closeGameOverDialog(finish: () -> Unit) {
        // Each pass decrements, then sleeps one second, then checks for zero; from 30 the finish
        // callback runs after the thirtieth sleep, about 30 seconds in, on the executor thread.
        coroutineScope = MultipleExecutor.submitTask {
            while (countdownTime > 0) {
                countdownTime--
                CoreLog.d(TAG, "submitTask countdownTime countdownTime=$countdownTime")
                try {
                    Thread.sleep(1000)
                    if (countdownTime == 0) {
                        finish.invoke()
                    }
                } catch (e: InterruptedException) {
                    // gameCancel calls cancel(true), which interrupts the sleep; breaking here is
                    // what ends the loop without calling finish.
                    CoreLog.e(TAG, "closeGameOverDialog error -> ", e)
                    break
                }
            }
        }
    }

    /**
     * Stops the countdown and resets its state; showGameTimeExhausted calls it on every button
     * click before re-showing or dismissing.
     */
    internal fun gameCancel() {
        coroutineScope?.cancel(true)
        coroutineScope = null
        countdownTime = 0
    }

    /**
     * 获取签到活动的配置信息
     */
    private fun getActivityConfigData(): LoginRealNameActivityConfig? {
        var activityConfig: LoginRealNameActivityConfig? = null
        // The result is non-null only if onSuccess runs before requestRealAuthPopupsConfig
        // returns; otherwise this method returns null.
        session.configProvider.requestRealAuthPopupsConfig(object :
            ConfigListener<LoginRealNameActivityConfig> {
            override fun onFail(code: Int, message: String) {
                CoreLog.i(TAG, "getActivityConfigData onFail code=$code message=$message")
            }

            override fun onSuccess(t: LoginRealNameActivityConfig) {
                activityConfig = t
                CoreLog.i(TAG, "getActivityConfigData onSuccess")
            }
        })
        return activityConfig
    }

    /**
     * 查询剩余可用游戏时长
     */
    private fun queryRemainPlaySeconds(listener: OnRequiredRealNameListener) {
        // Reads remaining seconds through the config provider; on success with or without data the
        // caller is told verification is not required.
        session.configProvider.requestAntiAddictionData(object : ConfigListener<GetRemainSeBean> {
            override fun onFail(code: Int, message: String) {
                CoreLog.i(TAG, "query fail, message:$message")
                queryRemainPlaySecondsFail(code, message, listener)
            }

            override fun onSuccess(t: GetRemainSeBean) {
                CoreLog.d(TAG, "query success")
                t.data?.let {
                    session.antiAddictionModule.addictionTime = it.remainSeconds ?: 0L
                    listener.notRequired()
                } ?: run {
                    listener.notRequired()
                    CoreLog.i(TAG, "query success:resultBean is null")
                }
            }
        })
    }

    /**
     * Same split as checkRemainPlaySecondsFail, but it reports to an OnRequiredRealNameListener.
     */
    private fun queryRemainPlaySecondsFail(code: Int, message: String?, listener: OnRequiredRealNameListener) {
        if (code == INCLUDE_GAME_TIME_CODE) {
            showGameOverDialog {
                listener.initAborted(
                    ErrorCode.UNDERAGE_NOT_GAME_PERIOD.code, ErrorCode.UNDERAGE_NOT_GAME_PERIOD.message
                )
            }
        } else {
            listener.initAborted(
                ErrorCode.GAME_STATE_FAILED.code, "$message,error code:$code"
            )
        }
    }

    /**
     * 用户提交实名信息失败
     */
    internal fun realNameFail(code: Int, message: String) {
        // The server message is shown in the still-open dialog so the user can correct the input.
        session.dialogProxy.refreshRealNameDialog(message)
        session.reportManage.reportApiError(code.toString(), "/game/union/sdk/v2/user/real/authorize", message)
        // The API error is always reported; the authorization-failure event is sent only for codes
        // outside HttpErrorCode.INSTANCE.
        if (!HttpErrorCode.INSTANCE.contains(code)) {
            session.reportManage.reportRealNameAuthorization(code, message)
        }
    }

    /**
     * 提交实名信息成功
     */
    internal fun realNameSuccess(beans: GetRealNameBeans, listener: OnRealNameListener) {
        session.dialogProxy.refreshRealNameDialog("success")
        // Null data is treated as a verified adult, so the listener is told of success straight
        // away and no play-time check is made.
        beans.data?.let {
            session.hasRealName = it.hasRealName ?: false
            session.isAdult = it.isAdult ?: false
        } ?: run {
            session.hasRealName = true
            session.isAdult = true
        }
        //签到活动逻辑
        attendActivityAction(beans.data)
        //检查剩余可用游戏时长
        if (!session.isAdult) {
            // For minors, listener.onSuccess comes only after the remaining-seconds request
            // finishes, and on failure it comes as initAborted instead.
            checkRemainPlaySeconds(listener)
        } else {
            listener.onSuccess()
        }
        // 权限模式为模式2时，记录已完成实名
        if (session.cloudRealNameAuthMode == 2) {
            session.mode2IsRealName = true
        }
        session.reportManage.reportRealNameAuthorization()
    }

    /**
     * Only the positive button closes the dialog and runs onDialogDismiss; any other button shows
     * it again and reports the show event again, so the caller's abort stays pending.
     */
    private fun showGameOverDialog(onDialogDismiss: () -> Unit) {
        session.reportManage.reportShowTimeHasExpiredDialog()
        session.dialogProxy.showNotInGameTimeDialog { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                CoreLog.i(TAG, "showGameOverDialog is click dismiss")
                session.reportManage.reportClickTimeHasExpiredDialog("1")
                (dialog as DismissCallbackDialog).dismissImmediately()
                onDialogDismiss.invoke()
            } else {
                CoreLog.i(TAG, "showGameOverDialog is not click dismiss")
                showGameOverDialog(onDialogDismiss)
            }
        }
    }

    fun authenticationRequest(idNumber: String, realName: String, dialogCallback: DialogCallback, listener: OnRealNameListener) {
        // Stops early only when both values are empty; if only one is empty the request is still
        // sent.
        if (TextUtils.isEmpty(idNumber) && TextUtils.isEmpty(realName)) {
            CoreLog.e(TAG, "Please set the idNumber and realName!")
            // dialogCallback.onState(true) runs on every outcome before realNameFail or
            // realNameSuccess.
            dialogCallback.onState(true)
            realNameFail(ErrorCode.DEFAULT.code, "")
            return
        }
        val req = GetRealNameReq()
        req.idNumber = idNumber
        req.realName = realName
        session.respository.realNameAuthenticationRequest(req,
            object : ResponseListener<GetRealNameBeans> {
                override fun onFail(code: Int, message: String) {
                    CoreLog.d(TAG, "realNameAu onFail")
                    dialogCallback.onState(true)
                    realNameFail(code, message)
                }

                override fun onSuccess(data: GetRealNameBeans) {
                    CoreLog.d(TAG, "realNameAu onSuccess")
                    dialogCallback.onState(true)
                    realNameSuccess(data, listener)
                }
            })
    }

    fun checkRealName(onRequiredRealNameListener: OnRequiredRealNameListener) {
        // Outside "CN" nothing is checked and no state is reported.
        if (!TextUtils.equals("CN", session.countryCode)) {
            onRequiredRealNameListener.notRequired()
            return
        }
        if (session.hasRealName) {
            // A stored real-name result resets the cloud auth mode to 0 before the adult check.
            session.cloudRealNameAuthMode = 0
            if (session.isAdult) {
                onRequiredRealNameListener.notRequired()
                // The first argument is 1 for a verified adult and 0 otherwise; the second is
                // always 0 here.
                session.reportManage.reportRealNameAuthorizationState(1, 0)
            } else {
                queryRemainPlaySeconds(onRequiredRealNameListener)
                session.reportManage.reportRealNameAuthorizationState(0, 0)
            }
        } else if (!Utils.isOverSea()) {
            onRequiredRealNameListener.required()
            session.reportManage.reportRealNameAuthorizationState(0, 0)
        } else {
            onRequiredRealNameListener.notRequired()
        }
    }

    /**
     * isShared is true only on re-shows, so the show event is reported once per exhaustion and not
     * per re-show.
     */
    fun showGameTimeExhausted(isShared: Boolean = false, onDialogDismiss: () -> Unit) {
        if (!isShared) {
            session.reportManage.reportShowOverTimeDialog()
        }
        session.dialogProxy.showGameTimeOverDialog { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                CoreLog.i(TAG, "time exhausted dismiss")
                session.reportManage.reportClickOverTimeDialog()
                (dialog as DismissCallbackDialog).dismissImmediately()
                onDialogDismiss.invoke()
                // gameCancel runs after onDialogDismiss, so the countdown cannot call
                // onDialogDismiss a second time after this click.
                gameCancel()
            } else {
                CoreLog.i(TAG, "time exhausted not click")
                gameCancel()
                // The recursive call sets countdownTime back to 30 and starts a new task, so each
                // re-show restarts the full countdown.
                showGameTimeExhausted(true, onDialogDismiss)
            }
        }
        countdownTime = MAX_CUNT_DOWN_TIME
        closeGameOverDialog {
            // The dialog is closed on the UI thread, marked with dismiss type 1; onDialogDismiss
            // itself runs on the executor thread.
            MultipleExecutor.runOnUiThread {
                session.dialogProxy.gameTimeOverDialog?.getRealDialog()?.setGameOverDismissType(1)
                session.dialogProxy.gameTimeOverDialog?.getRealDialog()?.dismissImmediately()
            }
            onDialogDismiss.invoke()
            gameCancel()
            // Finishes the face-verify activity 500 ms later on the main thread, if that activity
            // is still referenced.
            Handler(Looper.getMainLooper()).postDelayed({
                session.faceVerifyModule.mFaceVerifyActivity?.get()?.finish()
            }, 500)
            CoreLog.i(TAG, "closeGameOverDialog")
        }
    }

    fun showRealNameDialog(listener: OnRealNameListener) {
        session.dialogProxy.showRealNameDialog(object : SubmitCallback {
            override fun onCancel(which: Int) {
                // In cloud mode 2, cancelling fails at once and clears mode2IsRealName, whatever
                // button was used.
                if (session.cloudRealNameAuthMode == 2) {
                    session.mode2IsRealName = false
                    listener.onFail(ErrorCode.REAL_NAME_INIT_CANCEL.code, "mode realName is cancel")
                } else {
                    when (which) {
                        // Cancel type 1 asks for confirmation: confirming reopens the form,
                        // declining clears the token and openId and aborts as not logged in.
                        1 -> {
                            session.dialogProxy.showRealNameNotificationDialog(object : OnDialogClickListener {
                                override fun cancel() {
                                    session.unionToken = ""
                                    session.openId = ""
                                    listener.initAborted(
                                        ErrorCode.GAME_STATE_NOT_LOGIN.code,
                                        ErrorCode.GAME_STATE_NOT_LOGIN.message
                                    )
                                }

                                override fun confirm() {
                                    showRealNameDialog(listener)
                                }
                            })
                        }

                        // Cancel type 2 fails without a confirmation step; any other value does
                        // nothing.
                        2 -> {
                            listener.onFail(ErrorCode.REAL_NAME_INIT_CANCEL.code, "realName is cancel")
                        }
                    }
                }
            }

            override fun onResult(realName: String?, idNumber: String?, dialogCallback: DialogCallback) {
                // If either field is null nothing is sent and dialogCallback is not called.
                if (idNumber != null && realName != null) {
                    // Only the ID number is encrypted, with the key from the app resources; the
                    // name is sent as entered.
                    val encryptRealId = RSAUtil.encrypt(
                        idNumber,
                        AppContextProvider.sAppContext.getString(R.string.game_sdk_public_key)
                    )
                    authenticationRequest(encryptRealId, realName, dialogCallback, listener)
                }
            }
        })
    }

    fun toDismissRealNameDialog() {
        // Hides the dialog through the dialog proxy without calling any listener.
        session.dialogProxy.hideRealNameDialog()
    }
}
