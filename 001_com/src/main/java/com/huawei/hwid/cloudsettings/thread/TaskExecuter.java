/*
 * Runs Job objects on background threads and returns a Worker that acts as the job's Future and
 * JobContext. The shared instance from getTaskExecuter owns a 12-thread pool; callers can instead
 * supply an executor or a fresh thread per job. Each Worker runs its job once, stores the result,
 * wakes get() callers and then calls the listener on the worker thread.
 */
package com.huawei.hwid.cloudsettings.thread;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecuter
{
    private static final int CORE_POOL_SIZE = 12;
    private static final int KEEP_ALIVE_TIME = 30;
    private static final int MAX_POOL_SIZE = 16;
    private static final String TAG = "TaskExecuter";
    /**
     * Numbers threads from 1; used only by DUAL_THREAD_EXECUTOR.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory()
    {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable runnable)
        {
            return new Thread(runnable, "TaskExecuter AsyncTask #" + this.mCount.getAndIncrement());
        }
    };
    private static TaskExecuter taskExecuter;
    /**
     * Has one thread, so its tasks run one after another in submission order.
     */
    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(1, THREAD_FACTORY);
    /**
     * The queue is unbounded, so work waits in line once all 12 core threads are busy.
     */
    private final Executor mExecutor = new ThreadPoolExecutor(12, 16, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new PriorityThreadFactory("thread-pool", 10));

    private TaskExecuter()
    {
    }

    /**
     * Synchronized, so concurrent first calls still share one instance and one pool.
     */
    public static synchronized TaskExecuter getTaskExecuter()
    {
        if (taskExecuter == null)
            taskExecuter = new TaskExecuter();
        return taskExecuter;
    }

    public <T> void submit(Job<T> job)
    {
        Worker<T> worker = new Worker<>(job, null);
        this.mExecutor.execute(worker);
    }

    public <T> Future<T> submit(Job<T> job, FutureListener<T> listener)
    {
        Worker<T> worker = new Worker<>(job, listener);
        this.mExecutor.execute(worker);
        return worker;
    }

    public <T> Future<T> submitWithExecutor(Executor executor, Job<T> job, FutureListener<T> listener)
    {
        Worker<T> worker = new Worker<>(job, listener);
        executor.execute(worker);
        return worker;
    }

    public <T> Future<T> submitWithoutThreadPool(Job<T> job, FutureListener<T> listener)
    {
        Worker<T> worker = new Worker<>(job, listener);
        new Thread(worker).start();
        return worker;
    }

    /**
     * cancel only sets a flag the job can poll through isCancelled; stopping early is up to the
     * job.
     */
    private static class Worker<T>
            implements Runnable, Future<T>, JobContext
    {
        private volatile boolean mIsCancelled;
        private boolean mIsDone;
        private FutureListener<T> mListener;
        private Job<T> mJob;
        private T mResult;

        Worker(Job<T> job, FutureListener<T> listener)
        {
            this.mJob = job;
            this.mListener = listener;
        }

        public synchronized void cancel()
        {
            if (this.mIsCancelled)
                return;
            this.mIsCancelled = true;
        }

        /**
         * Blocks until run publishes the result. If interrupted, it re-sets the interrupt flag and
         * returns the current result, which is null if the job is unfinished.
         */
        public synchronized T get()
        {
            while (!this.mIsDone)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    LogX.e("TaskExecuter", "get()", true);
                    Thread.currentThread().interrupt();
                    return this.mResult;
                }
            }
            return this.mResult;
        }

        public boolean isCancelled()
        {
            return this.mIsCancelled;
        }

        public synchronized boolean isDone()
        {
            return this.mIsDone;
        }

        /**
         * A Throwable from the job is logged and becomes a null result, so get() callers are still
         * woken. The result and done flag are set under the lock before notifyAll; the listener
         * then runs outside the lock on this thread.
         */
        public void run()
        {
            T result;
            try
            {
                result = this.mJob.run(this);
            }
            catch (Throwable throwable)
            {
                LogX.e("TaskExecuter", throwable.getClass().getSimpleName(), true);
                result = null;
            }
            synchronized (this)
            {
                this.mResult = result;
                this.mIsDone = true;
                notifyAll();
            }
            FutureListener<T> listener = this.mListener;
            if (listener != null)
                listener.onFutureDone(this);
        }
    }
}
