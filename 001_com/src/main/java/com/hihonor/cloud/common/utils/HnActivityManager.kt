/*
 * Keeps references to live activities through application lifecycle callbacks, so other code can
 * find the top activity or finish activities in bulk. Once registerLifecycleCallbacks has run,
 * each created activity is pushed onto one global stack and onto a stack for its task id, and each
 * destroyed one is taken out of both. The finish methods read these stacks, and finishActivity and
 * finishAllActivities also take the activity off the global stack before asking it to finish.
 * activityCount follows started minus stopped activities.
 */
package com.hihonor.cloud.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.collection.ArraySet
import com.hihonor.cloud.common.log.LogX
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

/**
 * 应用界面管理类
 */
object HnActivityManager {
    val tag = javaClass.simpleName

    // activity的管理栈
    private val activityStackProvider: Lazy<Stack<Activity>> = lazy {
        Stack<Activity>()
    }

    /**
     * Maps a task id to the activities created in that task, oldest first; a task's stack is
     * created when its first activity arrives.
     */
    private val taskActivityStacksProvider: Lazy<ConcurrentHashMap<Int, Stack<Activity>>> =
        lazy {
            ConcurrentHashMap<Int, Stack<Activity>>()
        }

    val activityStack
        get() = activityStackProvider.value

    val taskActivityStacks
        get() = taskActivityStacksProvider.value

    /** 处于启动状态（已 start 未 stop）的activity数量 */
    private var activityCount = 0

    // Activity生命周期管理记录
    private val activityStates = ArraySet<Int>()
    var lastTaskId = -1
    var lastActivityId = -1

    /**
     * 保存当前activity至堆栈
     *
     * @param activity activity
     */
    private fun pushActivity(activity: Activity) {
        activityStack.add(activity)
        var tmpStack = taskActivityStacks[activity.taskId]
        if (tmpStack == null) {
            tmpStack = Stack<Activity>()
            taskActivityStacks[activity.taskId] = tmpStack
        }
        tmpStack.add(activity)
    }

    /**
     * 从堆栈中移出并结束activity
     *
     * @param activity activity
     * @param taskFlag 为 true 时调用 finishAndRemoveTask，否则调用 finish
     */
    fun finishActivity(activity: Activity, taskFlag: Boolean = false) {
        try {
            // An activity no longer on the global stack is not finished again.
            if (activityStack.contains(activity)) {
                // The activity is removed before finish, so the later onActivityDestroyed only has
                // its task stack left to clear.
                activityStack.remove(activity)
                if (taskFlag) {
                    activity.finishAndRemoveTask()
                } else {
                    activity.finish()
                }
            }
        } catch (e: Throwable) {
            LogX.logDebug(tag, "finishActivity exception is " + e.message)
        }
    }

    /**
     * 结束所有activity
     *
     * @param taskFlag 为 true 时调用 finishAndRemoveTask，否则调用 finish
     */
    fun finishAllActivities(taskFlag: Boolean) {
        while (activityStack.isNotEmpty()) {
            // Activities finish newest first; finish only requests closing, so each one stays in
            // its task stack until onActivityDestroyed.
            val activity = activityStack.pop()
            if (taskFlag) {
                activity.finishAndRemoveTask()
            } else {
                activity.finish()
            }
        }
        activityStack.clear()
    }

    /**
     * 结束指定task中除指定activity与DummyActivity外的其他activity
     *
     * @param taskId    task id
     * @param activity   指定的activity
     */
    fun finishOtherActivities(taskId: Int, activity: Activity) {
        LogX.logDebug(tag, "finishOtherActivity taskId=$taskId activity=$activity")
        // finish does not destroy synchronously, so this forEach does not see the stack change
        // under it; a task with no tracked stack does nothing.
        val acList = taskActivityStacks[taskId]
        acList?.forEach {
            LogX.logDebug(tag, "finishOtherActivity it=" + it)
            // Matching is by exact canonical name, so the named class stays open but a subclass of
            // it is finished.
            if (it != activity && it.javaClass.canonicalName != "com.hihonor.cloudservice." +
                "common.apkimpl.DummyActivity") {
                LogX.logDebug(tag, "finished it=" + it + " flag=" + (it == activity))
                it.finish()
            }
        }
    }

    /**
     * 返回当前的activity，栈为空时返回 null
     */
    val topActivity: Activity?
        get() = if (activityStack.isNullOrEmpty()) null else activityStack.lastElement()

    /**
     * Without this guard, a second listener would push each activity twice.
     */
    private var callbacksRegistered = false

    /**
     * 注册监听方法
     *
     * @param application application
     */
    fun registerLifecycleCallbacks(application: Application) {
        if (callbacksRegistered) {
            return
        }
        application.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
        callbacksRegistered = true
    }

    class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            // Activities created before registration never enter the stacks.
            pushActivity(activity)
            LogX.logDebug("HnActivityManager", "onActivityCreated $activity")
        }

        override fun onActivityStarted(activity: Activity) {
            activityCount++
            LogX.logDebug("HnActivityManager", "onActivityStarted $activity")
        }

        override fun onActivityResumed(activity: Activity) {
            LogX.logDebug(
                "HnActivityManager", "onActivityResumed " +
                    "activityStates=$activityStates activity=$activity hasCode=${activity.hashCode()}"
            )
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            // Balanced against onActivityStarted, e.g. one start followed by one stop returns the
            // count to 0.
            activityCount--
            LogX.logDebug(
                "HnActivityManager",
                "onActivityStopped " + activity + ",mActivityCount = "
                    + activityCount + " hasCode=" + activity.hashCode()
            )
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityStates.remove(activity.hashCode())
            // Dropping destroyed activities keeps topActivity and the finish methods from reaching
            // them.
            removeActivityFromStacks(activity)
            LogX.logDebug("HnActivityManager", "onActivityDestroyed $activity")
        }
    }

    private fun removeActivityFromStacks(activity: Activity?) {
        try {
            if (activityStack.contains(activity)) {
                activityStack.remove(activity)
            }

            // pushActivity puts each activity in just one task stack, so the search stops at the
            // first match.
            val taskStackIterator = taskActivityStacks.keys().iterator()
            while (taskStackIterator.hasNext()) {
                val stack = taskActivityStacks[taskStackIterator.next()]
                if (stack?.contains(
                        activity
                    ) == true
                ) {
                    stack.remove(activity)
                    return
                }
            }
        } catch (e: Throwable) {
            LogX.logDebug(tag, "removeActivity exception is " + e.message)
        }
    }
}
