/*
 * Dialog with a transparent theme that reports its dismissal to an ActivityDialogCallback together
 * with a mode code. dismiss and dismissImmediately go through doDismiss, while
 * dismissFromUserClickToJumpToOtherApp reports DISMISS_DELAY. The dismissed flag lets the callback
 * fire at most once whichever path runs first. dialogTask is the back-reference set by
 * DialogTask.createFromContext.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

open class DismissCallbackDialog(
    private val hostContext: Context
) : Dialog(hostContext, R.style.Theme_Hihonor_GameCoreTransparentDialog) {

    private var dialogCallback: ActivityDialogCallback? = null
    private var dismissed = false

    var dialogTask: DialogTask<*>? = null

    companion object {
        /**
         * 正常消失
         */
        const val DISMISS_NORMAL = 0

        /**
         * 延时消失
         */
        const val DISMISS_DELAY = 1

        /**
         * 立刻消失
         */
        const val DISMISS_IMMEDIATELY = 2

        private const val TAG = "CallbackDialog"
    }

    /**
     * The window dismiss is skipped when the host activity is destroyed, but the callback is still
     * notified. For example, dismiss() followed by dismissImmediately() reports mode 0 once, and
     * the second call only logs.
     */
    private fun doDismiss(mode: Int) {
        if (hostContext is Activity && hostContext.isDestroyed) {
            CoreLog.d(TAG, "context is activity,it has been finished")

        } else {
            super.dismiss()

        }

        if (!dismissed) {
            CoreLog.d(TAG, "dialogCallback dismiss")
            dialogCallback?.dismiss(mode, this)
            dismissed = true

        } else {
            CoreLog.d(TAG, "already dismissed")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * This is not an override of Dialog. It is an empty hook that subclasses fill and callers must
     * invoke themselves.
     */
    open fun onConfigurationChanged(newConfig: Configuration) {
    }

    open fun dismissImmediately() {
        doDismiss(DISMISS_IMMEDIATELY)
    }

    override fun dismiss() {
        doDismiss(DISMISS_NORMAL)
    }

    /**
     * Unlike doDismiss, this calls super.dismiss with no destroyed-activity check.
     */
    open fun dismissFromUserClickToJumpToOtherApp() {
        super.dismiss()

        if (!dismissed) {
            CoreLog.d(TAG, "dialogCallback dismiss delay")
            dialogCallback?.dismiss(DISMISS_DELAY, this)
            dismissed = true

        } else {
            CoreLog.d(TAG, "already dismissed")
        }
    }

    fun setDialogActivityCallback(callback: ActivityDialogCallback) {
        this.dialogCallback = callback
    }

}
