/*
 * Drives one login dialog task on the main thread. showLoading opens it in loading form and
 * records the start time, and showLoginSuccess then switches that dialog, or a new one, to the
 * success view. A main-looper Handler message works as the auto-close timer. Whatever closes the
 * dialog (that message, the dialog's own dismissal or dismiss()) clears toastDialogTask, and all
 * but dismiss() also cancel any pending timer message. doTimeoutCallBack forwards timeout to the
 * stored listener at most once per helper, because transactionFinished is never reset.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.UnionDialogListener
import com.hihonor.gamecenter.gamesdk.core.interfaces.UnionDialogDismissListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session

/**
 * UnionDialogHelper
 *
 * 登录loading弹窗
 * 登录成功弹窗
 *
 */
internal class UnionDialogHelper(private val session: Session) {
    companion object {
        private const val TAG = "UDH"

        /**
         *process union type start
         */
        private const val SHOW_LOADING_TYPE = 1
        private const val SHOW_SUCCESS_TYPE = 2

        /**
         * loading message timeout what type
         */
        private const val MESSAGE_TIMEOUT_TYPE = 1

        /**
         * Auto-close delay for the success view, in ms. A MESSAGE_TIMEOUT_TYPE message is
         * scheduled this long after the success dialog is shown or updated.
         */
        private const val LOGIN_SUCCESS_DELAY_TIME = 3000L
        /**
         * Minimum ms between showLoading and the success view; showLoginSuccess pads shorter loads
         * up to this.
         */
        private const val MAX_DISTANCE_TIME = 500L
    }

    private val mHandler: Handler
    /**
     * elapsedRealtime stamp taken in showLoading; stays 0 if showLoading was never called.
     */
    private var mLoadingStartTime = 0L
    /**
     * Set by the success view's dismiss listener; after that doTimeoutCallBack ends without
     * calling timeout().
     */
    private var changeAccountBtnClick = false

    internal var toastDialogTask: DialogTask<UnionDialog>? = null
    /**
     * Set to true on the first doTimeoutCallBack and never cleared here, so later showLoginSuccess
     * calls answer timeout at once.
     */
    private var transactionFinished = false
    /**
     * True from showLoading until dismiss(); the delayed success post reads it.
     */
    var isDoShowing = false

    internal var mUnionDialogListener: UnionDialogListener? = null

    init {
        val looper = Looper.getMainLooper()
        // Bound to the main looper, so the timeout work runs on the main thread.
        mHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                CoreLog.i(TAG,
                    "handleMessage timeout what ${msg.what} listener=${mUnionDialogListener == null} dialog=${toastDialogTask == null}")
                if (msg.what == MESSAGE_TIMEOUT_TYPE) {
                    // Acts only while a task is held, so a message that arrives after the task was
                    // cleared does nothing.
                    toastDialogTask?.run {
                        dismiss()
                        doTimeoutCallBack()
                        toastDialogTask = null
                        session.dialogProxy.hideLoginUnionDialog()
                    }
                }
            }
        }
    }

    /**
     * The first call latches transactionFinished, and any later call returns at once. Even on the
     * first call, the listener is skipped if the success view was already dismissed by its own
     * listener.
     */
    internal fun doTimeoutCallBack() {
        CoreLog.i(TAG,
            "finished=$transactionFinished,click=$changeAccountBtnClick,callback=${if (mUnionDialogListener == null) "null" else "true"}")
        if (transactionFinished) {
            return
        }
        transactionFinished = true
        if (changeAccountBtnClick) {
            return
        }
        mUnionDialogListener?.timeout()
    }

    /**
     * Cancels the pending timer and stores the listener. If no dialog is open, it builds a success
     * task whose show callback restarts the timer. Otherwise it reuses the current dialog.
     */
    private fun loginSuccess(
        userHeadImagePath: String?,
        nickName: String?,
        listener: UnionDialogListener,
    ) {
        mHandler.removeMessages(MESSAGE_TIMEOUT_TYPE)
        mUnionDialogListener = listener
        CoreLog.d(TAG, "success toastDialogTask=${toastDialogTask == null}")
        if (toastDialogTask == null) {
            toastDialogTask = UnionDialog.Task(session,
                {
                    onDialogShow(SHOW_SUCCESS_TYPE)
                },
                {
                    onDialogDismiss()
                },
                {
                    showDialogSuccess(userHeadImagePath, nickName, listener)
                })
            toastDialogTask?.show(session)
        } else {
            // An existing task that is no longer showing is closed through an immediate timeout
            // message, and no success view is shown.
            if ((toastDialogTask?.isShowing == false)) {
                mHandler.removeMessages(MESSAGE_TIMEOUT_TYPE)
                mHandler.sendEmptyMessage(MESSAGE_TIMEOUT_TYPE)
                return
            }
            showDialogSuccess(userHeadImagePath, nickName, listener)
        }
        // Arms the 3000 ms auto-close on both the new-task and reuse paths.
        mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT_TYPE, LOGIN_SUCCESS_DELAY_TIME)
    }

    private fun onDialogDismiss() {
        CoreLog.i(TAG, "on dismiss")
        mHandler.removeMessages(MESSAGE_TIMEOUT_TYPE)
        doTimeoutCallBack()
        toastDialogTask = null
        session.dialogProxy.hideLoginUnionDialog()
    }

    /**
     * Returns true only for the loading type, and only once the welcome has finished while no task
     * is held. The success type instead restarts the 3000 ms timer.
     */
    private fun onDialogShow(type: Int): Boolean {
        CoreLog.i(TAG, "show type=$type welcome finished=${session.welComeHasFinished}")
        when (type) {
            SHOW_SUCCESS_TYPE -> {
                mHandler.removeMessages(MESSAGE_TIMEOUT_TYPE)
                mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT_TYPE, LOGIN_SUCCESS_DELAY_TIME)
            }

            SHOW_LOADING_TYPE -> {
                if (session.welComeHasFinished && toastDialogTask == null) {
                    CoreLog.i(TAG, "task is null")
                    return true
                }
            }
        }
        return false
    }

    private fun showDialogSuccess(
        imagePath: String?,
        nickName: String?,
        listener: UnionDialogListener?,
    ) {
        toastDialogTask?.getRealDialog()?.showLoginSuccess(nickName, imagePath, listener,
            object : UnionDialogDismissListener {
                override fun onDismiss() {
                    // From here on, the timeout callback is suppressed and the helper no longer
                    // holds a task.
                    changeAccountBtnClick = true
                    toastDialogTask = null
                }
            })
    }

    /**
     * Leaves transactionFinished and changeAccountBtnClick unchanged, so a later showLoginSuccess
     * on this helper still sees the earlier outcome.
     */
    fun dismiss() {
        mHandler.removeMessages(MESSAGE_TIMEOUT_TYPE)
        toastDialogTask?.dismiss()
        isDoShowing = false
        toastDialogTask = null
        mUnionDialogListener = null
    }

    fun showLoading() {
        CoreLog.i(TAG, "showLoading")
        mLoadingStartTime = SystemClock.elapsedRealtime()
        mHandler.removeMessages(MESSAGE_TIMEOUT_TYPE)
        toastDialogTask = UnionDialog.Task(session,
            {
                onDialogShow(SHOW_LOADING_TYPE)
            },
            {
                onDialogDismiss()
            },
            {
                toastDialogTask?.getRealDialog()?.showLoading(
                    AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_login_loading),
                    null)
            })
        toastDialogTask?.show(session)
        isDoShowing = true
    }

    fun showLoginSuccess(
        avatar: String?,
        nickName: String?,
        unionDialogListener: UnionDialogListener,
    ) {
        if (transactionFinished) {
            CoreLog.i(TAG, "finished,cannot show")
            unionDialogListener.timeout()
            return
        }
        val endTime = SystemClock.elapsedRealtime()
        val loadingTime = endTime - mLoadingStartTime
        // A zero or negative elapsed time returns without showing anything and without calling the
        // listener.
        if (loadingTime <= 0) {
            CoreLog.i(TAG, "success loading time=$loadingTime")
            return
        }
        if (loadingTime >= MAX_DISTANCE_TIME) {
            loginSuccess(avatar, nickName, unionDialogListener)
        } else {
            // Example: loading began 200 ms ago, so delayTime is 300 and success appears 500 ms
            // after showLoading.
            val delayTime = MAX_DISTANCE_TIME - loadingTime
            CoreLog.d(TAG, "success delayTime=$delayTime")
            // This Runnable carries no what code, so removeMessages(MESSAGE_TIMEOUT_TYPE) does not
            // cancel it.
            mHandler.postDelayed({
                // A helper dismissed in the meantime answers timeout instead of opening the
                // success view.
                if (isDoShowing) {
                    loginSuccess(avatar, nickName, unionDialogListener)
                } else {
                    unionDialogListener.timeout()
                }
            }, delayTime)
        }
    }
}
