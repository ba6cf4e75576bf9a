/*
 * Runs queued tasks one after another in the background, and some tasks can hold the queue until
 * finish is called. start launches a worker only when the running flag changes from false to true.
 * The worker polls the queue every 10 ms and posts each task to a HandlerThread that every
 * instance shares. When a task reports success, the worker blocks in awaitResume until finish
 * resumes it. pause drops pending tasks and releases the current one, and recycle also clears the
 * flag so the worker loop ends.
 */
package com.hihonor.hnid20.uitask;

import android.os.Handler;
import android.os.HandlerThread;

import com.ixdario.fido.asmapi.AsyncTask2;
import com.ixdario.fido.asmapi.ControllableTask;
import com.ixdario.fido.asmapi.Resultable;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tasks queued through setListener are pulled by one worker on the core thread pool. Each task is handed to
 * a single HandlerThread, so tasks run one at a time in queue order.
 */
public class TaskMachine implements ControllableTask {
    /**
     * Set by start and by the worker when it retries, cleared by the worker, recycle, a type 9
     * task or an interrupt.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Unbounded: setListener adds to it, the worker polls it, and pause or the exiting worker
     * clears it.
     */
    public LinkedBlockingQueue<AsyncTask2> taskQueue;

    /**
     * Written by the worker thread and read by finish from the caller's thread.
     */
    public AsyncTask2 currentTask;

    /**
     * Provided by CoreThreadPool; each startWorker call submits one worker to it.
     */
    public ThreadPoolExecutor executor;

    public TaskMachine() {
        this.executor = CoreThreadPool.getInstance();
        this.taskQueue = new LinkedBlockingQueue<>();
    }

    /**
     * wait Task and  execute Task
     */
    public final void startWorker() {
        executor.execute(new WorkRunnable());
    }

    @Override
    public void finish() {
        LogX.i("TaskMachine", "finish " + "CurrentTask", true);
        AsyncTask2 task = currentTask;
        if (task != null) {
            // resume(0) releases a worker blocked in awaitResume; before the first task is taken
            // this does nothing.
            task.resume(0);
        }
    }

    @Override
    public boolean isRunning() {
        return running.get();
    }

    @Override
    public void pause() {
        // Clearing before finish means the released worker's next poll finds nothing and the
        // worker stops, unless a task is added in between.
        taskQueue.clear();
        finish();
    }

    @Override
    public void recycle() {
        pause();
        // The worker sees the cleared flag at its next loop check and exits. Its finally block
        // then clears the queue again.
        running.set(false);
    }

    @Override
    public void setListener(AsyncTask2 runnable) {
        // The task must not be null, since getMessage is called on it. Adding a task does not
        // start a worker, so start is still needed.
        LogX.i("TaskMachine", "addTask" + runnable.getMessage(), true);

        taskQueue.add(runnable);
    }

    @Override
    public void start() {
        LogX.i("TaskMachine", "start", true);
        // A start while a worker is already running does nothing; that worker picks up the new
        // task.
        if (running.compareAndSet(false, true)) {
            startWorker();
        }
    }

    @NBSInstrumented
    public static final class TaskRunnable implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private Resultable task;

        public TaskRunnable(Resultable task) {
            this.task = task;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            task.execute();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * One HandlerThread per process, created on the first getInstance call. Tasks from every
     * TaskMachine instance therefore run in the order they were posted to it.
     */
    public static final class MessageDispatcher {
        public final Handler handler;

        public final HandlerThread thread;

        public MessageDispatcher() {
            this.thread = new HandlerThread("TaskMachine");
            this.thread.start();
            // The thread is started first so that getLooper can return its looper.
            this.handler = new Handler(thread.getLooper());
        }

        public static MessageDispatcher getInstance() {
            return SingletonHolder.getInstance();
        }

        public void post(Runnable runnable) {
            Handler handler1 = handler;
            // The handler is final and set in the constructor, so the logging branch is only a
            // guard.
            if (handler1 != null) {
                handler1.post(runnable);
            } else {
                LogX.i("TaskMachineHandlerThread", "mHandler ==null ", true);
            }
        }

        public static class SingletonHolder {
            public static final MessageDispatcher INSTANCE = new MessageDispatcher();

            public static MessageDispatcher getInstance() {
                return INSTANCE;
            }
        }
    }


    private class WorkRunnable implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            boolean idle = false;
            try {
                while (running.get()) {
                    // Returns null when nothing arrives within 10 ms; that null path lets the
                    // worker stop.
                    currentTask = taskQueue.poll(10, TimeUnit.MILLISECONDS);
                    if (currentTask != null) {
                        LogX.i("TaskMachine", "execute " + "Task: " + currentTask.getMessage(), true);
                        // The worker only hands the task over; the task itself runs on the
                        // dispatcher thread.
                        MessageDispatcher.getInstance().post(new TaskRunnable(currentTask));
                        // Only a task reporting success holds the worker until finish. Otherwise
                        // the next task is posted at once, and the handler still runs the tasks in
                        // order.
                        if (currentTask.isSuccess()) {
                            currentTask.awaitResume();
                        }

                        // A task of type 9 stops the machine.
                        if (currentTask.getCode() == 9) {
                            LogX.i("TaskMachine", "exit " + "Task: " + currentTask.getMessage(), true);
                            running.set(false);
                        }
                    } else {
                        // The flag is cleared first, so a start call that arrives now succeeds and
                        // launches a fresh worker.
                        running.set(false);
                        // A task added while the flag was still set would not start another worker.
                        if (!taskQueue.isEmpty() && running.compareAndSet(false, true)) {
                            continue;
                        }
                        LogX.i("TaskMachine", "finish", true);
                        idle = true;
                        break;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during poll or awaitResume stops the worker with the flag cleared.
                LogX.i("TaskMachine", "InterruptedException", true);
                running.set(false);
            } finally {
                // Pending tasks are dropped when the worker exits after a task, whether it was stopped
                // by a type 9 task, recycle or an interrupt; after an empty poll they belong to the next worker.
                if (!idle) {
                    taskQueue.clear();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }
    }
}
