/*
 * submit hands each Job to a shared pool, wrapped in a Worker. The Worker runs the job, stores its
 * result and wakes callers blocked in get, then tells the listener. Because the job receives the
 * Worker as its JobContext, cancel on the returned Future and isCancelled inside the job read the
 * same flag. The singleton is created lazily under the class lock.
 */
package com.hihonor.hnid.cloudsettings.thread;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the album jobs of PhotoAlbumTask on a pool, each wrapped in a Worker that is both its Future and its
 * JobContext; PhotoIdTask runs on DUAL_THREAD_EXECUTOR.
 */
public class TaskExecuter {
    private static final String TAG = "TaskExecuter";

    /**
     * Both executors share this factory, so thread numbers count up across them: #1, #2 and so on.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "TaskExecuter AsyncTask #" + mCount.getAndIncrement());
        }
    };

    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(1, THREAD_FACTORY);

    private static TaskExecuter taskExecuter;

    /**
     * Twelve core threads, with jobs beyond those waiting in an unbounded LinkedBlockingQueue.
     * Threads above the core count time out after 30 idle seconds.
     */
    private final Executor mExecutor = new ThreadPoolExecutor(12, 16, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);

    private TaskExecuter() {
    }

    /**
     * Synchronized so that two first callers cannot create two instances.
     */
    public static synchronized TaskExecuter getTaskExecuter() {
        if (taskExecuter == null) {
            taskExecuter = new TaskExecuter();
        }
        return taskExecuter;
    }

    /**
     * Returns at once. The same Worker serves as the caller's handle and as the job's context.
     */
    public <T> Future<T> submit(Job<T> job, FutureListener<T> listener) {
        Worker<T> worker = new Worker<>(job, listener);
        mExecutor.execute(worker);
        return worker;
    }

    private static class Worker<T> implements Runnable, Future<T>, JobContext {
        private final Job<T> mJob;

        private final FutureListener<T> mListener;

        /**
         * Volatile so that isCancelled, which is not synchronized, sees a cancel made from another
         * thread.
         */
        private volatile boolean mIsCancelled;

        /**
         * Guarded by the Worker's monitor, which is why isDone and get are synchronized.
         */
        private boolean mIsDone;

        private T mResult;

        Worker(Job<T> job, FutureListener<T> listener) {
            mJob = job;
            mListener = listener;
        }

        /**
         * Only sets the flag; a running job stops only if it polls isCancelled.
         */
        @Override
        public synchronized void cancel() {
            mIsCancelled = true;
        }

        @Override
        public synchronized T get() {
            // The loop re-checks the flag, so a spurious wakeup cannot return before run has
            // stored the result.
            while (!mIsDone) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    LogX.e(TAG, "get()", true);
                }
            }
            return mResult;
        }

        @Override
        public boolean isCancelled() {
            return mIsCancelled;
        }

        @Override
        public synchronized boolean isDone() {
            return mIsDone;
        }

        /**
         * A job that throws gives a null result; waiters wake before the listener is told.
         */
        @Override
        public void run() {
            T result;
            try {
                result = mJob.run(this);
            } catch (Throwable throwable) {
                LogX.e(TAG, throwable.getClass().getSimpleName(), true);
                result = null;
            }
            // The result and the done flag are set together under the same lock that get waits on.
            synchronized (this) {
                mResult = result;
                mIsDone = true;
                notifyAll();
            }
            // Called outside the lock on the pool thread, so a listener that calls get returns at
            // once.
            if (mListener != null) {
                mListener.onFutureDone(this);
            }
        }
    }
}
