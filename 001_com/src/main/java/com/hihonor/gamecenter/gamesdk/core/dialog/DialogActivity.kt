/*
 * Hosts queued dialogs in a full-screen, translucent activity. onCreate looks up a TaskQueue by
 * the integer task_queue_key extra in sTaskQueueMap, registers itself in sDialogActivityStateMap
 * and asks the queue to show its next dialog. finish records the queue's current dialog, and
 * onDestroy dismisses that one; if finish never ran, it dismisses the queue's current dialog at
 * destroy time. Both finish and onDestroy remove the map entry only while it still points at this
 * instance. Lifecycle and input callbacks are wrapped in instrumentation begin/end calls.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.ixdario.fido.asmapi.WindowUtil2
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.util.concurrent.ConcurrentHashMap

@NBSInstrumented
class DialogActivity : Activity() {

    /**
     * Resolved from the intent in onCreate. It stays null if the key is missing or unknown, and
     * then finish, onConfigurationChanged and onDestroy skip their queue work.
     */
    private var taskQueue: TaskQueue? = null
    /**
     * Set in finish together with readyToDismissDialog, which holds the queue's dialog at that
     * moment; onDestroy dismisses that captured dialog instead of the queue's later current one.
     */
    private var hasFinished: Boolean = false
    private var readyToDismissDialog: DismissCallbackDialog? = null

    /**
     * 全屏沉浸
     */
    private fun fullScreenImmersive(view: View?) {
        // The flags are OR'ed so the status and navigation bars are both hidden, and sticky
        // immersion lets them show only transiently after a swipe; a null view leaves everything
        // unchanged.
        view?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun finish() {
        CoreLog.i(TAG, "finish()")
        // Failures are only logged, so super.finish() below still runs.
        runCatching {
            taskQueue?.let { taskQueue ->
                val dialogActivity = sDialogActivityStateMap[taskQueue]
                CoreLog.i(TAG, "finish,@${hashCode()},${dialogActivity == this}")
                // The entry is removed only if it still maps to this instance, so an older
                // activity finishing cannot unregister a newer one for the same queue.
                if (dialogActivity == this) {
                    sDialogActivityStateMap.remove(taskQueue)
                }
                CoreLog.i(TAG, "dialog,@${taskQueue.currentActivityDialog?.hashCode() ?: 0}")
                // Captured now because the queue's current dialog may be different by the time
                // onDestroy runs.
                readyToDismissDialog = taskQueue.currentActivityDialog
                CoreLog.i(TAG, "finish,dialog,@${taskQueue.currentSystemDialog}")
                hasFinished = true
            }
        }.onFailure {
            CoreLog.i(TAG, "finish error ${it.message},@${hashCode()}")
        }
        super.finish()
    }

    override fun getResources(): Resources {
        // Every resource lookup of this activity passes through RomOSUtils.setDefaultFontDisplay.
        return RomOSUtils.setDefaultFontDisplay(super.getResources())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CoreLog.i(TAG, "onConfigurationChanged @${hashCode()} orientation=${newConfig.orientation}")
        // A finishing or destroyed activity does not forward the change to its dialog.
        if (isFinishing || isDestroyed) {
            return
        }
        taskQueue?.let { taskQueue ->
            taskQueue.currentActivityDialog?.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        // 状态栏沉浸
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // On API 28 and above, the window may draw into short-edge display cutouts and is laid out
        // over the full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window?.attributes
            layoutParams?.let {
                WindowUtil2.setDisplayCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            }
            window?.attributes = layoutParams
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
        fullScreenImmersive(window?.decorView)
        runCatching {
            // A null intent or missing extra yields -1. An exception during the read is logged and
            // leaves taskQueue null.
            val taskQueueKey = intent?.getIntExtra("task_queue_key", -1) ?: -1
            taskQueue = sTaskQueueMap[taskQueueKey]
        }.onFailure {
            CoreLog.e(TAG, "getIntExtra failed: ${it.message}")
        }
        // Without a queue there is nothing to show, so the activity closes at once. The create-end
        // instrumentation call is made before returning, to pair with the begin call.
        if (taskQueue == null) {
            CoreLog.i(TAG, "taskQueue is null,@${hashCode()}")
            finish()
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        // Local copy so the nullable property smart-casts inside the block.
        val taskQueue = taskQueue
        taskQueue?.let {
            // Registered before showNextDialogFromActivity, so the map already holds this activity
            // during that call.
            sDialogActivityStateMap[taskQueue] = this
            // An empty queue is only logged. showNextDialogFromActivity runs either way, and the
            // action bar is hidden only when the queue has entries.
            if (0 == taskQueue.size()) {
                CoreLog.i(TAG, "taskQueue is empty,@${hashCode()}")
            } else {
                CoreLog.d(TAG, "create,@${hashCode()}")
                actionBar?.hide()
            }
            taskQueue.showNextDialogFromActivity()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        runCatching {
            taskQueue?.let { taskQueue ->
                val dialogActivity = sDialogActivityStateMap[taskQueue]
                CoreLog.i(TAG, "destroy,@${hashCode()},${dialogActivity == this}")
                if (dialogActivity == this) {
                    sDialogActivityStateMap.remove(taskQueue)
                }
                // If finish ran, the dialog captured there is dismissed; otherwise whatever the
                // queue currently holds is dismissed.
                if (hasFinished) {
                    CoreLog.i(TAG, "finished dialog,@${readyToDismissDialog?.hashCode() ?: 0}")
                    readyToDismissDialog?.dismiss()
                } else {
                    CoreLog.i(TAG, "dialog,@${taskQueue.currentActivityDialog?.hashCode() ?: 0}")
                    taskQueue.currentActivityDialog?.dismiss()
                }
            }
        }.onFailure {
            CoreLog.i(TAG, "destroy error ${it.message},@${hashCode()}")
        }
        super.onDestroy()
        CoreLog.i(TAG, "destroy finish,@${hashCode()}")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {

        private const val TAG = "DialogActivity"

        /**
         * Maps the int carried in the task_queue_key extra to its queue; this class only reads it.
         */
        val sTaskQueueMap = ConcurrentHashMap<Int, TaskQueue>()

        /**
         * Maps a queue to the activity hosting it. The entry is written in onCreate and cleared in
         * finish or onDestroy by that same instance.
         */
        val sDialogActivityStateMap = ConcurrentHashMap<TaskQueue, DialogActivity>()
    }
}
