/*
 * Runs a face verification flow for a session: a minors check or a direct call opens a two-button
 * dialog, its positive button starts FaceVerifyActivity, and the result goes back through
 * Listener.onFinish and a teenager-control report. Before each attempt, checkFaceVerify checks
 * three counters: a daily total and a daily error count kept through GcCoreSPUtil, and an error
 * count held on this instance. It clears the daily counters when a new day begins.
 * showingDialogType is shared state: showFaceVerifyDialog and updateDialogType write it, and
 * isExitDialog reads it to decide what each button does.
 */
package com.hihonor.gamecenter.gamesdk.core.face

import android.app.Activity
import android.content.Context
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.bean.BaseRespBean
import com.hihonor.gamecenter.gamesdk.core.bean.TeenagerControlReportReq
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.TwoButtonCommonDialog
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.TimeUtils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.GcCoreSPUtil
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import java.lang.ref.WeakReference

class FaceVerifyModule(private val session: Session) : IFaceVerifyModule {
    companion object {
        private const val TAG = "FVM"
    }

    /**
     * onFinish(true) comes from confirming an exit-type dialog, dismissing a non-exit dialog, or
     * verify failure code 4. onFinish(false) comes from success, a not-required or failed minors
     * check, or a dialog with no Activity context.
     */
    fun interface Listener {
        fun onFinish(success: Boolean)
    }

    /**
     * Supplies nameMark, mConfidence and isRequiredVerify for the dialogs and for
     * faceVerifyHasResult.
     */
    val childRecognition = ChildRecognition(session)
    

    /**
     * Set at the start of startFaceVerify, before the limit check, so it is true even when the
     * check rejects the attempt.
     */
    var hasInvokeVerify = false // 标识是否已经执行过人脸识别

    /**
     * Starts at 1. The values 3, 4, 5, 8, 9 and 10 are produced only by updateDialogType and count
     * as exit dialogs.
     */
    private var showingDialogType: Int = 1
    var mFaceVerifyActivity: WeakReference<Activity>? = null

    /**
     * Logs the value before the increment. This counter lives on the instance only, and while it
     * is zero, leaving without an attempt sends the (0, 0) report.
     */
    fun increaseCurrentFaceVerifyErrorTimes() {
        CoreLog.d(TAG, "current times: $currentFaceVerifyErrorTimes")
        currentFaceVerifyErrorTimes++
    }

    /**
     * Read, add one and write back the daily error count through GcCoreSPUtil, so it outlasts this
     * instance until resetTimesRule clears it.
     */
    fun increaseSingleDayErrorVerifyTimes() {
        var currentSingleDayVerifyTimes =
            GcCoreSPUtil.getSingleDayLoginVerifyTimes(AppContextProvider.sAppContext)
        currentSingleDayVerifyTimes++
        CoreLog.d(TAG, "single day times: $currentSingleDayVerifyTimes")
        GcCoreSPUtil.saveSingleDayLoginVerifyTimes(
            AppContextProvider.sAppContext, currentSingleDayVerifyTimes
        )
    }

    /**
     * Same read, add one and write pattern for the daily total, which checkFaceVerify checks
     * first.
     */
    fun increaseSingleDayTotalVerifyTimes() {
        var currentSingleDayVerifyTimes =
            GcCoreSPUtil.getSingleDayVerifyTimes(AppContextProvider.sAppContext)
        currentSingleDayVerifyTimes++
        CoreLog.d(TAG, "sum times: $currentSingleDayVerifyTimes")
        GcCoreSPUtil.saveSingleDayVerifyTimes(
            AppContextProvider.sAppContext, currentSingleDayVerifyTimes
        )
    }

    /**
     * These are exactly the types updateDialogType yields for codes 11, 12 and 13. For example,
     * base 6 with code 12 gives 9, which is an exit dialog.
     */
    private fun isExitDialog(): Boolean = showingDialogType ==
        3 || showingDialogType ==
        4 || showingDialogType ==
        5 || showingDialogType ==
        8 || showingDialogType ==
        9 || showingDialogType ==
        10

    /**
     * Reports through the listener instead of returning. Example: a stored time from an earlier
     * day makes differentDays nonzero and gives conforming(1). A same-day time with the total at
     * its limit gives notConforming(13).
     */
    override fun checkFaceVerify(faceVerifyConformingListener: FaceVerifyConformingListener) {
        val lastLoginVerifyTime =
            GcCoreSPUtil.getVerifyTime(AppContextProvider.sAppContext)
        val differentDays = TimeUtils.INSTANCE.differentDays(lastLoginVerifyTime)
        CoreLog.d(TAG, "differentDays -> $differentDays,it -> $lastLoginVerifyTime")
        // 从未验证过或仍在同一天内，检查各项次数限制
        if (lastLoginVerifyTime == 0L || differentDays == 0) {
            // 是否达到单日验证次数上限
            val singleDayVerifyTimes = GcCoreSPUtil.getSingleDayVerifyTimes(
                AppContextProvider.sAppContext
            )
            CoreLog.d(
                TAG, "verify times " + singleDayVerifyTimes +
                    "," + FaceConstant.Times.COMPANION.getSINGLE_DAY_LOGIN_VERIFY_TIMES()
            )
            // The checks run in the order total, daily errors, current errors, and the first limit
            // hit wins. With both daily counts at their limits, only 13 is reported.
            if (singleDayVerifyTimes >= FaceConstant.Times.COMPANION.getSINGLE_DAY_LOGIN_VERIFY_TIMES()) {
                faceVerifyConformingListener.notConforming(
                    13
                )
                return
            }
            // 是否达到单日验证错误次数上限
            val singleDayVerifyErrorTimes = GcCoreSPUtil.getSingleDayLoginVerifyTimes(
                AppContextProvider.sAppContext
            )
            CoreLog.d(
                TAG, "error verify times " +
                    singleDayVerifyErrorTimes + "," +
                    FaceConstant.Times.COMPANION.getSINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES()
            )
            if (singleDayVerifyErrorTimes >= FaceConstant.Times.COMPANION.getSINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES()) {
                faceVerifyConformingListener.notConforming(
                    12
                )
                return
            }
            // 当前游戏验证失败次数是否达到上限
            CoreLog.d(
                TAG,
                "error current verify times $currentFaceVerifyErrorTimes," +
                    FaceConstant.Times.COMPANION.getCURRENT_LOGIN_VERIFY_ERROR_TIMES()
            )
            // This limit restarts with a new FaceVerifyModule, while the two daily limits do not.
            if (currentFaceVerifyErrorTimes >= FaceConstant.Times.COMPANION.getCURRENT_LOGIN_VERIFY_ERROR_TIMES()) {
                faceVerifyConformingListener.notConforming(
                    11
                )
                return
            }
            // 2 means same day and within all limits. Unlike 1, it triggers no reset in
            // startFaceVerify.
            faceVerifyConformingListener.conforming(2)
            return
        }
        // A different day. startFaceVerify reacts to 1 by clearing the daily counters.
        faceVerifyConformingListener.conforming(1)
    }

    /** 重置单日验证次数 */
    fun resetTimesRule() {
        // Leaves currentFaceVerifyErrorTimes and the stored verify time untouched.
        GcCoreSPUtil.saveSingleDayVerifyTimes(AppContextProvider.sAppContext, 0)
        GcCoreSPUtil.saveSingleDayLoginVerifyTimes(AppContextProvider.sAppContext, 0)
    }

    /** 需要人脸识别且尚未验证成功 */
    fun faceVerifyHasResult(): Boolean {
        return if (!session.faceVerifyModule.childRecognition.isRequiredVerify) {
            false
        } else {
            !session.faceVerifyModule.isFaceVerifySuccessResult
        }
    }

    /**
     * 将弹窗类型转换为上报用的弹窗类型
     */
    fun dealPopType(popUpType: Int): Int {
        // Example: showingDialogType 9 maps to 14, and 6 maps to 10. Types 1, 2, 7 and any
        // unlisted type map to 9.
        return when (popUpType) {
            3 ->
                11
            4 ->
                13
            5 ->
                15
            6 ->
                10
            8 ->
                12
            9 ->
                14
            10 ->
                16
            else ->
                9
        }
    }

    /**
     * Set true only in the FaceVerifyListener success callback, and false on cancel or fail.
     */
    var isFaceVerifySuccessResult = false
    /**
     * Sent as-is in the report, including when null.
     */
    var teenagerScore: Float? = null
    /**
     * While this is empty, reportTeenagerControlResult sends nothing.
     */
    var loginTraceID : String = ""
    /**
     * Set when an error-code-3 failure hits a limit. The next abnormal-case reshow clears it and
     * shows showingDialogType instead of the original type.
     */
    var isSingleTaskNotConforming = false
    private var currentFaceVerifyErrorTimes = 0

    /** 上报青少年管控结果
     * @param optResult 身份校验选项
     * @param faceResult 人脸校验结果
     */
    fun reportTeenagerControlResult(optResult: Int, faceResult: Int) {
        CoreLog.i(TAG, "reportTeenagerControlResult optResult=$optResult, faceResult=$faceResult")
        // Without a trace ID the report is dropped, and only an error is logged.
        if (loginTraceID.isEmpty()) {
            CoreLog.e(TAG, "reportTeenagerControlResult loginTraceID is empty")
            return
        }
        val teenagerControlReportReq = TeenagerControlReportReq(loginTraceID, teenagerScore, optResult, faceResult)
        // Fire-and-forget: both outcomes are only logged, and nothing retries. Pairs used here are
        // (0, 0) for leaving without an attempt, (1, 1) for success and (0, 2) for failure.
        session.respository.teenagerControlReport(teenagerControlReportReq, object: ResponseListener<BaseRespBean> {
            override fun onFail(code: Int, message: String) {
                CoreLog.i(TAG, "teenagerControlReport onFail, code=$code, message=$message")
            }

            override fun onSuccess(t: BaseRespBean) {
                CoreLog.i(TAG, "teenagerControlReport onSuccess")
            }
        })
    }

    /** 人脸识别监听器绑定 */
    fun registerListener(helpUrl: String, listener: Listener) {
        // Only the required path opens a dialog. The other two outcomes finish with false and show
        // nothing.
        childRecognition.registerMinorsListener(
            object : ChildRecognition.MinorsListener {
                override fun notRequired() {
                    listener.onFinish(false)
                }

                override fun required(nameMark: String?, confidence: Float?) {
                    CoreLog.d(TAG, "minors required: $confidence")
                    // Opens type 6 directly, without checkFaceVerify, so the daily limits are not
                    // checked on this path.
                    showFaceVerifyDialog(
                        6,
                        nameMark,
                        confidence,
                        helpUrl,
                        listener
                    )
                }

                override fun fail() {
                    listener.onFinish(false)
                }
            }
        )
    }

    /**
     * 开启人脸识别流程
     * @param dialogType 弹窗类型
     */
    fun startFaceVerify(
        dialogType: Int,
        helpUrl: String,
        listener: Listener
    ) {
        hasInvokeVerify = true
        checkFaceVerify(
            object : FaceVerifyConformingListener {
                // Type 1 clears the daily counters first, then the requested dialog opens with
                // childRecognition's current values.
                override fun conforming(type: Int) {
                    CoreLog.i(TAG, "conforming: $type")
                    if (type == 1) {
                        // 跨天后清零重新统计
                        resetTimesRule()
                    }
                    showFaceVerifyDialog(
                        dialogType,
                        childRecognition.nameMark,
                        childRecognition.mConfidence,
                        helpUrl,
                        listener
                    )
                }

                override fun notConforming(type: Int) {
                    CoreLog.i(TAG, "notConforming: $type")
                    // Example: dialogType 1 with code 12 sets showingDialogType to 4, which is
                    // then shown as an exit dialog with empty nameMark and confidence 0. For any
                    // other code nothing is shown and the listener is not called. With a base
                    // other than 1 or 6, the previous showingDialogType is reused.
                    when (type) {
                        11 ->
                            updateDialogType(
                                dialogType, 11
                            )
                        12 ->
                            updateDialogType(
                                dialogType, 12
                            )
                        13 ->
                            updateDialogType(
                                dialogType, 13
                            )
                        else -> return
                    }
                    showFaceVerifyDialog(
                        showingDialogType, "", 0f, helpUrl, listener
                    )
                }
            }
        )
    }

    private fun showFaceVerifyDialog(
        dialogType: Int,
        nameMark: String?,
        confidence: Float?,
        helpUrl: String,
        listener: Listener
    ) {
        // Written before showing, so isExitDialog in the button handlers sees the type now on
        // screen.
        showingDialogType = dialogType
        session.dialogProxy.showFaceVerifyDialog(
            dialogType,
            TwoButtonCommonDialog.OnResult(
                { dialog -> // positive
                    CoreLog.i(TAG, "dialog: $dialog")
                    positiveButtonClick(dialogType, dialog, listener, nameMark, helpUrl)
                },
                { dialog -> // negative
                    negativeButtonClick(helpUrl, dialog, listener)
                },
                { // abnormal
                    // After 300 ms on the UI thread the dialog is shown again with the same
                    // callbacks, so every further abnormal result schedules another reshow.
                    MultipleExecutor.runOnUiPostDelayed(
                        {
                            CoreLog.i(TAG, "abnormalCase -> $showingDialogType")
                            if (isSingleTaskNotConforming) {
                                isSingleTaskNotConforming = false
                                showFaceVerifyDialog(
                                    showingDialogType,
                                    nameMark,
                                    confidence,
                                    helpUrl,
                                    listener
                                )
                            } else {
                                showFaceVerifyDialog(
                                    dialogType,
                                    nameMark,
                                    confidence,
                                    helpUrl,
                                    listener
                                )
                            }
                        },
                        300
                    )
                }
            )
        )
    }

    private fun positiveButtonClick(
        dialogType: Int,
        dialog: TwoButtonCommonDialog,
        listener: Listener,
        nameMark: String?,
        helpUrl: String
    ) {
        // For an exit dialog the positive button closes it and finishes with true. The (0, 0)
        // report goes out only if no error has been counted on this instance.
        if (isExitDialog()) {
            dialog.apply {
                setDismissed()
                dismissImmediately()
            }
            listener.onFinish(true)
            if (currentFaceVerifyErrorTimes == 0) {
                reportTeenagerControlResult(0, 0)
            }
        } else {
            // FaceVerifyActivity needs an Activity taken from the dialog's task. Without one, the
            // listener finishes with false and the dialog is left open.
            if (dialog.dialogTask != null && dialog.dialogTask?.attachedContext != null) {
                val context: Context = dialog.dialogTask!!.attachedContext!!
                if (context is Activity) {
                    CoreLog.i(
                        TAG, "context -> $context"
                    )
                    // The third argument is the current time in milliseconds, as a string.
                    FaceVerifyActivity.startFaceVerify(
                        context,
                        session,
                        System.currentTimeMillis().toString(),
                        object : FaceVerifyListener {
                            override fun success() {
                                isFaceVerifySuccessResult = true
                                CoreLog.i(TAG, "face verify success")
                                dialog.apply {
                                    setDismissed()
                                    dismissImmediately()
                                }
                                // Success closes the dialog and finishes with false, after
                                // recording the result for faceVerifyHasResult.
                                listener.onFinish(false)
                                reportTeenagerControlResult(1, 1)
                            }

                            // Cancel leaves the dialog open, and the listener is not called.
                            override fun cancel() {
                                isFaceVerifySuccessResult = false
                                CoreLog.i(TAG, "face verify cancel")
                            }

                            override fun fail(code: Int) {
                                isFaceVerifySuccessResult = false
                                CoreLog.i(TAG, "face verify fail: $code")
                                reportTeenagerControlResult(0, 2)
                                // Code 4 closes the dialog and finishes with true. Any other code
                                // keeps the dialog open and passes it to updateDialogFromFailure.
                                if (code == 4) {
                                    dialog.apply {
                                        setDismissed()
                                        dismissImmediately()
                                    }
                                    listener.onFinish(true)
                                } else {
                                    updateDialogFromFailure(dialogType, dialog, code)
                                }
                            }
                        },
                        nameMark,
                        helpUrl,
                        dialogType
                    )
                } else {
                    listener.onFinish(false)
                }
            }
        }
    }

    private fun negativeButtonClick(
        helpUrl: String,
        dialog: TwoButtonCommonDialog,
        listener: Listener
    ) {
        // On an exit dialog the negative button opens the help page and leaves the dialog and
        // listener untouched. Otherwise it closes the dialog and finishes with true.
        if (isExitDialog()) {
            jumpToHelpPage(helpUrl)
        } else {
            dialog.apply {
                setDismissed()
                dismissImmediately()
            }
            listener.onFinish(true)
            if (currentFaceVerifyErrorTimes == 0) {
                reportTeenagerControlResult(0, 0)
            }
        }
    }

    private fun jumpToHelpPage(helpUrl: String) {
        // The page title comes from the game_sdk_login_qa string resource.
        WebViewActivity.startActBySdk(
            helpUrl,
            AppContextProvider.sAppContext.getString(R.string.game_sdk_login_qa),
            session,
            0
        )
    }

    private fun updateDialogFromFailure(
        dialogType: Int,
        dialog: TwoButtonCommonDialog,
        errorCode: Int
    ) {
        // Rechecks the limits after a failure. The conforming branch passes 1 or 2, which
        // updateDialogType turns into 2 (base 1) or 7 (base 6). Those are non-exit types, and the
        // open dialog is not changed.
        checkFaceVerify(
            object : FaceVerifyConformingListener {
                override fun conforming(code: Int) {
                    updateDialogType(dialogType, code)
                }

                override fun notConforming(code: Int) {
                    CoreLog.i(
                        TAG,
                        "code -> $code,scene -> $errorCode,dialog -> $dialog"
                    )
                    // Error code 3 only records the new type and sets the flag. The dialog text is
                    // unchanged here, and the next abnormal-case reshow shows the new type.
                    if (errorCode == 3) {
                        updateDialogType(dialogType, code)
                        CoreLog.i(
                            TAG,
                            "abnormalCase showingDialogType -> $showingDialogType,dialogType -> $dialogType"
                        )
                        isSingleTaskNotConforming = true
                    }
                    // Error code 1 turns the open dialog into an exit dialog in place: new
                    // buttons, a message chosen by the limit code, and a show-event report. With
                    // any other code, only the buttons change and the report still goes out. Error
                    // codes other than 1 and 3 only log.
                    if (errorCode == 1) {
                        dialog.updateLeftBtn(R.string.game_sdk_view_help)
                        dialog.updateRightBtn(R.string.game_sdk_quit_game)
                        when (code) {
                            11 -> {
                                updateDialogType(
                                    dialogType, 11
                                )
                                dialog.updateMessage(R.string.game_sdk_face_verify_fail_relogin)
                            }
                            12 -> {
                                updateDialogType(
                                    dialogType, 12
                                )
                                dialog.updateMessage(
                                    R.string.game_sdk_face_verify_error_five_times_message
                                )
                            }
                            13 -> {
                                updateDialogType(
                                    dialogType, 13
                                )
                                dialog.updateMessage(
                                    R.string.game_sdk_face_verify_fail_can_not_login
                                )
                            }
                            else -> {}
                        }
                        session.reportManage.reportDefaultDialogShowEvent(dealPopType(showingDialogType).toString())
                    }
                }
            }
        )
    }

    /**
     * Base 1 maps codes 11, 12 and 13 to 3, 4 and 5, and any other code to 2. Base 6 maps them to
     * 8, 9 and 10, and any other code to 7. Any other base leaves showingDialogType as it was.
     */
    private fun updateDialogType(currentDialogType: Int, updateDialogType: Int) {
        showingDialogType = when (currentDialogType) {
            1 ->
                when (updateDialogType) {
                    11 ->
                        3
                    12 ->
                        4
                    13 ->
                        5
                    else -> 2
                }
            6 ->
                when (updateDialogType) {
                    11 ->
                        8
                    12 ->
                        9
                    13 ->
                        10
                    else -> 7
                }
            else -> return
        }
    }
}
