/*
 * Keeps a queue of dialog tasks for one session and shows them one at a time, either inside a
 * DialogActivity or as an overlay window built from the application context, as each task's
 * dialogHostType chooses. Adding a task posts to the main thread; if nothing is showing, the queue
 * waits for the SDK to be visible and then peeks at the head task to pick its host. Each dialog's
 * dismiss callback schedules a main-handler message, with a delay chosen by the dismiss type, and
 * that message leads back to showing the next head task or to switching hosts. The flags isStop,
 * isHangup and isShowingDialog gate this loop, and shutdown closes both hosts.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog

import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import com.hihonor.gamecenter.gamesdk.common.framework.data.DialogActivityBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.util.LinkedList

class TaskQueue(private val session: Session) {
    companion object {
        private const val TAG = "TQ"
        /**
         * Each message code has at most one pending copy, because every sender checks hasMessages
         * first, so repeated dismissals collapse into one show-next step.
         */
        private const val MSG_SHOW_NEXT_FROM_ACTIVITY = 3432
        private const val MSG_SHOW_NEXT_FROM_SYSTEM = 3433
        /**
         * Delay used when a dialog is dismissed with type 1.
         */
        private const val NEXT_STEP_APP_HIDE_DELAY = 3000L
        /**
         * Default delay, used for dismiss types other than 1, and other than 2 for activity
         * dialogs.
         */
        const val NEXT_STEP_NORMAL_DELAY = 300L
        private const val NEXT_STEP_NO_DELAY = 0L
    }

    private val queue = LinkedList<DialogTask<*>>()

    /**
     * Set when a system dialog is created. The dismiss callback clears it only if it still points
     * at the dialog being dismissed.
     */
    @Volatile
    var currentSystemDialog: DismissCallbackDialog? = null

    /**
     * Assigned only after an activity dialog has been shown.
     */
    @Volatile
    var currentActivityDialog: DismissCallbackDialog? = null

    /**
     * Stops a second visibility wait from starting while one is pending. It is reset only when
     * runOnSDKVisible reports true, so a false result or a cancelled init leaves it set and later
     * checks return early.
     */
    private var isCheckingVisible = false
    /**
     * When false, dismissing a system dialog clears state but schedules no next dialog.
     */
    var isDismissFindNextDialog = true

    private var isStop = false
    private var isShowingDialog = false
    private var isHangup = false

    /**
     * Key under which this queue is put in DialogActivity.sTaskQueueMap. The same key is passed in
     * the DialogActivityBean that starts the activity.
     */
    private val taskQueueKey = hashCode()

    /**
     * Overrides dispatchMessage rather than handleMessage. The two show-next codes are handled
     * here, and everything else, including posted Runnables, goes to super so it still runs.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                MSG_SHOW_NEXT_FROM_ACTIVITY -> showNextDialogFromActivity()
                MSG_SHOW_NEXT_FROM_SYSTEM -> showNextDialogFromSystemDialog()
                else -> super.dispatchMessage(msg)
            }
        }
    }

    /**
     * Entry point for showing the head task: waits until the SDK is visible, then calls
     * onSDKVisible on the main thread.
     */
    private fun checkVisibleAndShowDialog() {
        CoreLog.d(TAG, "checkVisibleAndShowDialog -> $isCheckingVisible")
        if (isCheckingVisible) {
            CoreLog.d(TAG, "checking,wait")
            return
        }
        isCheckingVisible = true
        session.apiManager.runOnSDKVisible {
            if (session.initIsCancel) {
                return@runOnSDKVisible
            }
            mainHandler.post {
                if (it) {
                    isCheckingVisible = false
                    onSDKVisible()
                }
            }
        }
    }

    /**
     * Builds the dialog against the live activity. The dismiss type picks the delay before the
     * next step: 1 waits 3000 ms, 2 waits 0 ms, and any other type waits 300 ms. For example, if
     * two dialogs are dismissed with type 1 within 3000 ms, only the first one queues a message.
     */
    private fun createActivityDialog(task: DialogTask<*>, activity: DialogActivity): DismissCallbackDialog {
        task.attachToContext(activity)
        return task.createFromContext().apply {
            setDialogActivityCallback(object : ActivityDialogCallback {
                override fun dismiss(type: Int, dialog: DismissCallbackDialog) {
                    task.setDismissed()
                    task.isShowing = false
                    CoreLog.i(TAG, "dismiss dialog@${dialog.hashCode()},current activity dialog@${currentActivityDialog?.hashCode()}")
                    when (type) {
                        1 ->
                            // show next
                            showDelayNextFromActivity()
                        2 ->
                            showNextFromActivityImmediately()
                        else ->
                            // show next
                            showNextFromActivity()
                    }
                }
            })
        }
    }

    /**
     * Builds the dialog against the application context, so it needs no activity to be shown.
     */
    private fun createSystemDialog(task: DialogTask<*>): DismissCallbackDialog {
        task.attachToContext(ApplicationContextWarp(AppContextProvider.sAppContext))
        return task.createFromContext().apply {
            setDialogActivityCallback(object : ActivityDialogCallback {
                override fun dismiss(type: Int, dialog: DismissCallbackDialog) {
                    CoreLog.i(TAG, "dismiss dialog@${dialog.hashCode()},current system dialog@${currentSystemDialog?.hashCode()},find next dialog:$isDismissFindNextDialog")
                    // Compares against the current dialog so that a late dismiss of an older
                    // dialog does not clear the reference to a newer one.
                    if (dialog == currentSystemDialog) {
                        currentSystemDialog = null
                    }
                    task.setDismissed()
                    task.isShowing = false
                    if (!isDismissFindNextDialog) {
                        return
                    }
                    when (type) {
                        1 ->
                            // show next
                            showDelayNextFromSystem()
                        else ->
                            // show next
                            showNextFromSystem()
                    }
                }
            })
            // An application-context dialog must use a system-level window type:
            // TYPE_APPLICATION_OVERLAY from Android O, and TYPE_SYSTEM_DIALOG before that.
            window?.attributes?.apply {
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG
                }
                format = PixelFormat.RGBA_8888
            }
            CoreLog.d(TAG, "return dialog@${this.hashCode()}")
        }
    }

    /**
     * Posted to the main thread. The activity is looked up by this queue instance, while
     * sTaskQueueMap is keyed by taskQueueKey, so both entries are removed.
     */
    private fun finishDialogActivity() {
        mainHandler.post {
            val activity = DialogActivity.sDialogActivityStateMap[this] as? DialogActivity
            activity?.finish()
            DialogActivity.sDialogActivityStateMap.remove(this)
            DialogActivity.sTaskQueueMap.remove(taskQueueKey)
        }
    }

    private fun finishSystemWindow() {
        mainHandler.post {
            CoreLog.d(TAG, "finishSystemWindow:$currentSystemDialog")
            currentSystemDialog?.dismiss()
        }
    }

    /**
     * Clearing isHangup here is what lets a hung-up queue resume. An empty queue marks the queue
     * idle so that the next add starts a new round; dialogHostType 0 goes to the activity and any
     * other value goes to a system window.
     */
    @Synchronized
    private fun onSDKVisible() {
        CoreLog.d(TAG, "onSDKVisible")
        if (isStop) {
            CoreLog.i(TAG, "sdk visible, but taskQueue is stop,@${hashCode()}")
            return
        }
        isHangup = false
        val t = queue.peek()
        if (t == null) {
            CoreLog.d(TAG, "peek,get null")
            isShowingDialog = false
            return
        }
        CoreLog.d(TAG, "show dialog,host type:${t.dialogHostType}")
        if (t.dialogHostType == 0) {
            showActivityDialog()
        } else {
            showSystemWindowDialog()
        }
    }

    /**
     * Registers this queue before starting the activity, so the key inside the bean already
     * resolves when the activity starts.
     */
    @Synchronized
    private fun showActivityDialog() {
        val key = taskQueueKey
        DialogActivity.sTaskQueueMap.put(key, this)
        session.apiManager.startDialogActivity(DialogActivityBean("com.hihonor.id", "com.hihonor.gamecenter.gamesdk.core.dialog.DialogActivity", key))
    }

    /**
     * A message already pending is kept as it is, so this call neither restarts its 3000 ms timer
     * nor adds a second message.
     */
    internal fun showDelayNextFromActivity() {
        if (!mainHandler.hasMessages(MSG_SHOW_NEXT_FROM_ACTIVITY)) {
            CoreLog.d(TAG, "activity dialog dismiss delay")
            mainHandler.sendMessageDelayed(
                Message.obtain().apply {
                    what = MSG_SHOW_NEXT_FROM_ACTIVITY
                },
                NEXT_STEP_APP_HIDE_DELAY
            )
        } else {
            CoreLog.d(TAG, "activity dialog dismiss,has msg")
        }
    }

    private fun showDelayNextFromSystem() {
        if (!mainHandler.hasMessages(MSG_SHOW_NEXT_FROM_SYSTEM)) {
            CoreLog.d(TAG, "system dialog dismiss delay")
            mainHandler.sendMessageDelayed(
                Message.obtain().apply {
                    what = MSG_SHOW_NEXT_FROM_SYSTEM
                },
                NEXT_STEP_APP_HIDE_DELAY
            )
        } else {
            CoreLog.d(TAG, "system dialog dismiss,has msg")
        }
    }

    /**
     * Handler target for MSG_SHOW_NEXT_FROM_SYSTEM. A stopped or hung-up queue does nothing here;
     * otherwise it goes back through the visibility check.
     */
    internal fun showNextDialogFromSystemDialog() {
        CoreLog.i(TAG, "showNextDialogFromSystemDialog@${hashCode()},isStop -> $isStop,isHangup -> $isHangup")
        if (isStop) {
            CoreLog.i(TAG, "show next, taskQueue is stop,@${hashCode()}")
            return
        }
        if (isHangup) {
            CoreLog.i(TAG, "show next, taskQueue is hangup,@${hashCode()}")
            return
        }
        checkVisibleAndShowDialog()
    }

    internal fun showNextFromActivity() {
        if (!mainHandler.hasMessages(MSG_SHOW_NEXT_FROM_ACTIVITY)) {
            CoreLog.d(TAG, "activity dialog dismiss")
            mainHandler.sendMessageDelayed(
                Message.obtain().apply {
                    what = MSG_SHOW_NEXT_FROM_ACTIVITY
                },
                NEXT_STEP_NORMAL_DELAY
            )
        } else {
            CoreLog.d(TAG, "activity dialog dismiss,has msg")
        }
    }

    /**
     * Still goes through the handler with a delay of 0, so the next step runs after the current
     * message finishes.
     */
    internal fun showNextFromActivityImmediately() {
        if (!mainHandler.hasMessages(MSG_SHOW_NEXT_FROM_ACTIVITY)) {
            CoreLog.d(TAG, "activity dialog dismiss immediately")
            mainHandler.sendMessageDelayed(
                Message.obtain().apply {
                    what = MSG_SHOW_NEXT_FROM_ACTIVITY
                },
                NEXT_STEP_NO_DELAY
            )
        } else {
            CoreLog.d(TAG, "activity dialog dismiss,has msg")
        }
    }

    /**
     * A head task for the activity host is left queued. The visibility check then routes it to
     * showActivityDialog, and the system window is dismissed.
     */
    @Synchronized
    private fun showSystemWindowDialog() {
        val t = queue.peek()
        if (t == null) {
            CoreLog.i(TAG, "show next,but peek taskQueue is empty,@${hashCode()}")
            finishSystemWindow()
            return
        }
        if (t.dialogHostType == 0) {
            CoreLog.i(TAG, "show next,but head task show on activity @${hashCode()}")
            checkVisibleAndShowDialog()
            finishSystemWindow()
            return
        }

        val task = queue.poll()
        if (task == null) {
            isShowingDialog = false
            CoreLog.i(TAG, "show next,but taskQueue is empty,@${hashCode()}")
            finishSystemWindow()
            return
        }
        CoreLog.d(TAG, "show next ,@${hashCode()}")

        val systemDialog = createSystemDialog(task)
        currentSystemDialog = systemDialog
        // The dialog is created now but shown in a later main-thread turn. If the task was
        // dismissed in between, it is skipped and the next head is tried.
        mainHandler.post {
            if (task.isDismissed) {
                // the task was dismissed before its dialog could be shown
                CoreLog.i(TAG, "show next,but head task is dismissed @${hashCode()}")
                checkVisibleAndShowDialog()
                return@post
            }
            systemDialog.show()
            task.isShowing = true
        }
    }

    /**
     * The idle check runs on the main thread, so adds from other threads start at most one showing
     * round between them. Adds made after shutdown are still queued but are not shown.
     */
    @Synchronized
    fun add(element: DialogTask<*>): Boolean {
        val result = queue.add(element)
        mainHandler.post {
            if (!isShowingDialog) {
                checkVisibleAndShowDialog()
                isShowingDialog = true
            }
        }
        return result
    }

    /**
     * Acts only while a system dialog exists. It sets isHangup before dismissing, so the show-next
     * step from that dismissal returns early. After 2000 ms the visibility check runs again, and
     * onSDKVisible clears isHangup and shows the head task.
     */
    @Synchronized
    fun hangup() {
        CoreLog.d(TAG, "hangup -> $isHangup")
        if (isHangup) {
            return
        }
        currentSystemDialog?.apply {
            isHangup = true
            CoreLog.i(TAG, "hangup finish dialog: @${hashCode()}")
            finishSystemWindow()
            mainHandler.postDelayed({
                checkVisibleAndShowDialog()
            }, 2000)
        } ?: let {
            CoreLog.d(TAG, "current system dialog is null")
        }
    }

    /**
     * Removing a task that is not queued returns false. A task that is already showing has been
     * polled, so removing it here does not affect the dialog on screen.
     */
    @Synchronized
    fun remove(dialogTask: DialogTask<*>): Boolean {
        return queue.remove(dialogTask)
    }

    // single ui thread
    @Synchronized
    fun showNextDialogFromActivity() {
        if (isStop) {
            CoreLog.i(TAG, "show next, taskQueue is stop,@${hashCode()}")
            return
        }
        if (isHangup) {
            CoreLog.i(TAG, "show next, taskQueue is hangup,@${hashCode()}")
            return
        }
        // peek head
        val t = queue.peek()
        if (t == null) {
            isShowingDialog = false
            CoreLog.i(TAG, "show next,but peek taskQueue is empty,@${hashCode()}")
            finishDialogActivity()
            return
        }
        if (t.dialogHostType != 0) {
            CoreLog.i(TAG, "show next,but head task show on system window,@${hashCode()}")
            checkVisibleAndShowDialog()
            finishDialogActivity()
            return
        }
        // get activity instance
        val activity = DialogActivity.sDialogActivityStateMap[this] as? DialogActivity
        // If the activity is gone while tasks remain, the visibility check goes through
        // onSDKVisible, which starts the activity again for an activity-host head task.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            CoreLog.i(TAG, "show next,but activity is finished,size:${queue.size},@${activity?.hashCode() ?: 0}")
            if (queue.size > 0) {
                checkVisibleAndShowDialog()
            } else {
                isShowingDialog = false
            }
            return
        }

        val task = queue.poll()
        if (task == null) {
            isShowingDialog = false
            CoreLog.i(TAG, "show next,but taskQueue is empty,@${hashCode()}")
            finishDialogActivity()
            return
        }
        CoreLog.d(TAG, "show next ,@${hashCode()}")

        val dialog = createActivityDialog(task, activity)

        // The activity dialog is created before this check, but it is never shown, so a dismissed
        // task is skipped without appearing.
        if (task.isDismissed) {
            // the task was dismissed before its dialog could be shown
            CoreLog.i(TAG, "show next,but head task is dismissed @${hashCode()}")
            checkVisibleAndShowDialog()
            return
        }

        dialog.show()
        currentActivityDialog = dialog
        task.isShowing = true
    }

    /**
     * Pending messages are coalesced here too, so several dismissals within 300 ms lead to one
     * next-dialog step.
     */
    fun showNextFromSystem() {
        if (!mainHandler.hasMessages(MSG_SHOW_NEXT_FROM_SYSTEM)) {
            CoreLog.d(TAG, "system dialog dismiss")
            mainHandler.sendMessageDelayed(
                Message.obtain().apply {
                    what = MSG_SHOW_NEXT_FROM_SYSTEM
                },
                NEXT_STEP_NORMAL_DELAY
            )
        } else {
            CoreLog.d(TAG, "system dialog dismiss,has msg")
        }
    }

    /**
     * isStop blocks onSDKVisible and both show-next paths, and it is never reset, so this queue
     * cannot be restarted. Both hosts are closed through posted main-thread work.
     */
    @Synchronized
    fun shutdown() {
        isStop = true
        finishDialogActivity()
        finishSystemWindow()
    }

    /**
     * Synchronized so that the count stays consistent with concurrent add and remove calls.
     */
    @Synchronized
    fun size(): Int {
        return queue.size
    }
}
