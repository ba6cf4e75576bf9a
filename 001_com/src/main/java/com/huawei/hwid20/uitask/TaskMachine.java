/*
 * Runs queued PauseableTask objects one after another. A loop submitted to the shared
 * CoreThreadPool drains a LinkedBlockingQueue and posts each task's process() to one
 * HandlerThread, so task bodies run in posting order on that thread. The singleton's isRunning
 * flag, queue and currentTask are shared between the pool thread and callers of addTask, finish,
 * recycle and terminateTasks. Callers add tasks and then call start. The loop ends when the queue
 * stays empty for 10 ms, when a task's exit code reads ALL_TASK_COMPLETED right after it is
 * posted, or when isRunning is cleared.
 */
package com.huawei.hwid20.uitask;

import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.log.LogX;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskMachine implements ITaskMachine {

    /**
     * Exit code that makes the polling loop stop after the task that reports it.
     */
    public static final int ALL_TASK_COMPLETED = 9;

    /**
     * Code passed to onResume when finish releases the current task.
     */
    public static final int CURRENT_TASK_COMPLETED = 0;
    private static final String TAG = "TaskMachine";
    private static TaskMachine taskMachineInstance;
    private final Handler mHandler;
    private final HandlerThread thread;
    /**
     * Last task taken from the queue by the pool thread; it is not cleared when the loop ends, so
     * finish can still reach it afterwards.
     */
    private PauseableTask currentTask;
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private ThreadPoolExecutor mThreadPoolExecutor = CoreThreadPool.getInstance();
    private LinkedBlockingQueue<PauseableTask> taskList = new LinkedBlockingQueue<>();

    /**
     * The looper thread is started once here and never quit, so every TaskRunnable posted later
     * runs on this one thread in order.
     */
    private TaskMachine() {
        thread = new HandlerThread("TaskMachine");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still share one instance.
     */
    public static TaskMachine getInstance() {
        synchronized (TaskMachine.class) {
            if (taskMachineInstance == null) {
                taskMachineInstance = new TaskMachine();
            }
            return taskMachineInstance;
        }
    }

    private void run() {
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isRunning.get()) {
                        // With a 10 ms timeout, a null result means the queue stayed empty that
                        // long; the else branch then ends the loop, so tasks added later need
                        // another start call.
                        currentTask = taskList.poll(10, TimeUnit.MILLISECONDS);
                        if (currentTask != null) {
                            LogX.i(TAG, "execute Task: " + currentTask.getName(), true);
                            // process() runs on the handler thread, not this pool thread, so the
                            // checks below do not wait for it to finish.
                            mHandler.post(new TaskRunnable(currentTask));
                            if (currentTask.isPause()) {
                                currentTask.onPause();
                            }
                            if (currentTask.getExitCode() == ALL_TASK_COMPLETED) {
                                LogX.i(TAG, "exit Task: " + currentTask.getName(), true);
                                isRunning.set(false);
                            }
                        } else {
                            isRunning.set(false);
                            LogX.i(TAG, "finish", true);
                        }
                    }
                } catch (InterruptedException e) {
                    LogX.i(TAG, "InterruptedException", true);
                    isRunning.set(false);
                } finally {
                    // Any tasks still queued are dropped whichever way the loop exits, including
                    // on interruption.
                    taskList.clear();
                }
            }
        });
    }

    @Override
    public void start() {
        LogX.i(TAG, "start", true);
        // While the loop is already running this does nothing, so repeated start calls do not
        // launch a second loop.
        if (!isRunning.get()) {
            isRunning.set(true);
            run();
        }
    }

    @Override
    public void addTask(PauseableTask task) {
        LogX.i(TAG, "addTask" + task.getName(), true);
        taskList.add(task);
    }

    @Override
    public void finish() {
        LogX.i(TAG, "finish CurrentTask", true);
        PauseableTask task = currentTask;
        if (task != null) {
            task.onResume(CURRENT_TASK_COMPLETED);
        }
    }

    @Override
    public void recycle() {
        // Clearing the flag makes the pool loop stop at its next check, after the queue is emptied
        // and the current task resumed.
        terminateTasks();
        isRunning.set(false);
    }

    @Override
    public void terminateTasks() {
        taskList.clear();
        finish();
    }

    /**
     * Wraps a task so its process() can be posted to the handler thread.
     */
    static final class TaskRunnable implements Runnable {

        private ITask task;

        TaskRunnable(ITask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.process();
        }
    }

}
