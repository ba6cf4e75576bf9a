/*
 * Manages one dialog of type D through a session's task queues. On construction it posts a check
 * to the UI thread that switches hosting to HOST_ACTIVITY when the window mode is "1" or the app
 * cannot draw overlays. attachToContext must come before createFromContext. That call builds the
 * dialog through the subclass's create(), links the two objects and then runs initBlock. show and
 * showToFront enqueue the task, and dismiss either closes the live dialog or removes the task from
 * its queue.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog

import android.content.Context
import android.provider.Settings
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor

abstract class DialogTask<D : DismissCallbackDialog>(

    /**
     * 会话
     */
    var session: Session,

    /**
     * 显示的窗口类型
     * 0：通过[attachToContext]方法挂载到activity上，此时atacchedContext为那个activity
     * 1：显示到系统层
     */
    var dialogHostType: Int = HOST_SYSTEM_WINDOW,

    val initBlock: () -> Unit = {}
) {

    var attachedContext: Context? = null
        private set

    var isDismissed: Boolean = false
        private set

    private var dialog: D? = null
    private var taskQueue: TaskQueue? = null
    private var isAddedToTaskQueue = false
    @set:JvmName("setIsShowing")
    var isShowing = false

    companion object {
        private const val TAG = "DialogTask"
        const val HOST_ACTIVITY = 0
        const val HOST_SYSTEM_WINDOW = 1
    }

    // The check runs later on the UI thread, so dialogHostType can still hold the constructor
    // value right after construction.
    init {
        MultipleExecutor.runOnUiThread {
            kotlin.run {

                if (!check()) {
                    dialogHostType = HOST_ACTIVITY
                }

            }
        }
    }

    // Returns false for window mode "1". Otherwise the result is whether the app context may draw
    // overlays.
    private fun check(): Boolean {

        if (session.activityWindowMode == "1") {
            CoreLog.i(TAG, "current activity window mode is multi")
            return false
        }

        return Settings.canDrawOverlays(AppContextProvider.sAppContext)

    }

    fun attachToContext(context: Context) {
        attachedContext = context
    }

    // Throws when no context is attached. The dialog is stored before initBlock runs, so
    // getRealDialog already returns it inside that block.
    fun createFromContext(): D {

        if (attachedContext == null) {
            throw Exception("DialogTask is not attached to context")
        }

        return create().let {
            it.dialogTask = this
            dialog = it
            initBlock.invoke()
            it
        }

    }

    fun detachFromContext() {
        attachedContext = null
    }

    // isShowing is set from outside and picks the branch. A task that was never queued has a null
    // taskQueue, and the log then shows null.
    fun dismiss() {
        if (isShowing) {
            dialog?.dismiss()
            dialog = null

        } else {
            val b = taskQueue?.remove(this)
            CoreLog.i(TAG, "remove $this from task queue,$b")
        }
    }

    abstract fun create(): D

    fun getRealDialog(): D? {
        return dialog
    }

    fun setDismissed() {
        isDismissed = true
    }

    fun show(session: Session) {

        if (isAddedToTaskQueue) {
            throw Exception("already added to task queue")
        }

        // If the session has no default queue, nothing is added and taskQueue stays null.
        taskQueue = session.defaultDialogTaskQueue.also { it?.add(this) }

    }

    fun showToFront(session: Session) {

        // Each call creates a new queue holding only this task and registers it with the session.
        taskQueue = TaskQueue(session).also {
            it.add(this)
            session.showToFrontDialogTaskQueueList.add(it)
        }

    }

    override fun toString(): String {
        // Appending hashCode tells tasks apart even while no dialog exists yet.
        return "${(dialog?.toString() ?: "null")}${hashCode()}"
    }

}
