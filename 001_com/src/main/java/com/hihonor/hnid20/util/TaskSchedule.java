/*
 * Runs Callables on its own thread pool and delivers each result to a callback, either directly on
 * the worker thread or posted to the main looper. submitTask wraps the callable in a CallableTask,
 * and its submit() wraps runTask in a FutureTask and executes it. cancel clears the callback, then
 * cancels the future and removes it from the pool. A shared instance comes from getInstance, but
 * the public constructor can also create separate pools.
 */
package com.hihonor.hnid20.util;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步任务调度
 *
 */
public class TaskSchedule {
    private static final String TAG = "TaskSchedule";
    /**
     * Keep-alive time for idle threads above the core count.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);
    private ThreadPoolExecutor executor;
    private Handler mainHandler;
    /**
     * Created eagerly when the class loads.
     */
    private static TaskSchedule instance = new TaskSchedule();

    public TaskSchedule() {
        mainHandler = new Handler(Looper.getMainLooper());
        // With 5 core threads, extra tasks wait in a queue of 20, and the pool grows toward 10
        // threads only once that queue is full. For example, with 10 tasks running and 20 queued,
        // the next execute is rejected with the executor's default abort policy.
        executor = new ThreadPoolExecutor(5, 10, TIMEOUT_MILLIS, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(20));
    }

    /**
     * 获取异步任务管理类实例
     *
     * @return instance
     */
    public static TaskSchedule getInstance() {
        return instance;
    }

    /**
     * 异步任务回调
     *
     * @param <T> T
     */
    public interface ResultCallback2<T> {
        /**
         * 任务完成后的回调
         *
         * @param result 结果
         */
        void callBack(T result);
    }

    /**
     * 取消异步任务
     *
     * @param task task
     * @param <T>  T
     */
    public <T> void cancelTask(CallableTask<T> task) {
        if (task == null) {
            return;
        }
        task.cancel();
    }

    /**
     * 提交任务
     *
     * @param callable        异步任务
     * @param callback        回调
     * @param runOnMainThread 是否在主线程回调
     * @return 提交后的异步任务
     */
    public <T> CallableTask<T> submitTask(Callable<T> callable, ResultCallback2<T> callback,
                                          boolean runOnMainThread) {
        CallableTask<T> task = new CallableTask<>(callable, callback, runOnMainThread);
        // Submitted before being returned, so the task may already be running or finished when the
        // caller receives it.
        task.submit();
        return task;
    }


    /**
     * 可取消的异步任务
     *
     * @param <T> T
     */
    public class CallableTask<T> {
        private Callable callable;

        /**
         * Set only by submit(); if cancel runs before submit, it only clears the callback.
         */
        private FutureTask<?> future;

        private ResultCallback2 callback;

        private boolean runOnMainThread;

        public CallableTask(Callable<T> callable, ResultCallback2<T> callback,
                            boolean runOnMainThread) {
            this.callable = callable;
            this.callback = callback;
            this.runOnMainThread = runOnMainThread;
        }

        private void runTask() {
            Object result = null;
            try {
                // Only Exception is caught, and the finally block still hands the result, null on
                // failure, to the callback.
                result = callable.call();
            } catch (Exception e) {
                LogX.e(TAG, "call is exception：" + e.getMessage(), true);
            } finally {
                // 调用抛出异常时 result 为 null
                final Object finalResult = result;
                // The callback field is read when the posted runnable runs, so a cancel between
                // the post and the run suppresses delivery.
                if (runOnMainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callBack(finalResult);
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.callBack(finalResult);
                    }
                }
            }
        }

        /**
         * 取消任务
         */
        public void cancel() {
            // Clearing the callback first stops delivery at any later null check in runTask, even
            // when the running call cannot be interrupted.
            callback = null;
            if (executor != null && future != null) {
                // cancel(true) interrupts a running worker, and remove drops the future from the
                // queue if it has not started; both outcomes are logged.
                boolean isCanceled = future.cancel(true);
                boolean isRemoved = executor.remove(future);
                LogX.i(TAG, "CallableTask removeTask -- isCanceled = "
                        + isCanceled + "   isRemoved:" + isRemoved, true);
            }
        }

        /**
         * 提交任务到线程池
         */
        public void submit() {
            // The FutureTask's result is null because runTask delivers the value itself; the
            // future is kept only so the task can be cancelled.
            future = new FutureTask<>(new Runnable() {
                @Override
                public void run() {
                    runTask();
                }
            }, null);
            // Throws RejectedExecutionException when all 10 threads are busy and the queue of 20
            // is full; the exception reaches the submitTask caller.
            executor.execute(future);
        }
    }
}
