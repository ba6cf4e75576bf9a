/*
 * Static helper that runs Runnables either on the main thread through a Handler or on a scheduled
 * thread pool. It keeps each pooled Runnable's Future in a map so cancel can stop it. The pool is
 * created lazily: every posting method reaches ensureInit, which starts it on first use. shutdown
 * stops the pool and drops the map until init runs again. The posting, cancel, init and shutdown
 * methods synchronize on the class, and Task uses the same lock to remove its entry once its
 * Runnable returns.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadManager {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One core thread per available processor; ScheduledThreadPoolExecutor never grows past its
     * core size.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    private static final String BUSINESS_POOL_NAME = "schedule_business";
    private static ScheduledThreadPoolExecutor executor;

    /**
     * Keyed by the caller's Runnable, so scheduling the same Runnable again replaces the earlier
     * Future in the map.
     */
    private static ConcurrentHashMap<Runnable, Future> futures = new ConcurrentHashMap<>();

    public static ConcurrentHashMap getFutures() {
        return futures;
    }

    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final String TAG = "ThreadManager";

    private static synchronized void ensureInit() {
        if (!initialized.get()) {
            // Use before init is logged, then recovered by starting the pool here.
            Log.e(TAG, "excutor not init");
            init();
        }
    }

    /**
     * init
     */
    public static synchronized void init() {
        if (initialized.compareAndSet(false, true)) {
            // Recreates the map that shutdown set to null.
            if (futures == null) {
                futures = new ConcurrentHashMap<>();
            }
            executor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE,
                    createThreadFactory(BUSINESS_POOL_NAME));
        }
    }

    /**
     * shutdown
     */
    public static synchronized void shutdown() {
        // shutdownNow interrupts running tasks and drops queued ones. The next posting call will
        // start a fresh pool.
        if (initialized.compareAndSet(true, false)) {
            if (!executor.isShutdown()) {
                executor.shutdownNow();
            }
            if (futures != null) {
                futures.clear();
                futures = null;
            }
        }
    }

    private static ThreadFactory createThreadFactory(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "pool-" + name + "-thread");
            }
        };
    }

    /**
     * postToMain
     *
     * @param runnable runnable
     */
    public static synchronized void postToMain(Runnable runnable) {
        ensureInit();
        postToMainDelayed(runnable, 0L);
    }

    /**
     * execute
     *
     * @param runnable runnable
     */
    public static synchronized void execute(@NonNull Runnable runnable) {
        schedule(runnable, 0L);
    }

    /**
     * cancel
     *
     * @param cancelRunnable cancelRunnable
     */
    public static synchronized void cancel(@NonNull Runnable cancelRunnable) {
        ensureInit();
        Future future = futures.get(cancelRunnable);
        if (future != null && !future.isCancelled() && !future.isDone()) {
            // cancel(true) interrupts the task if it is already running.
            future.cancel(true);
            futures.remove(cancelRunnable);
        }
        // Runs even when no Future was found, so the same Runnable posted to the main thread is
        // also removed.
        mainHandler.removeCallbacks(cancelRunnable);
    }

    /**
     * schedule
     *
     * @param command command
     * @param delay   delay
     */
    public static synchronized void schedule(Runnable command, long delay) {
        ensureInit();
        // Because this method holds the class lock, a Task that finishes at once waits at its
        // synchronized block until this put is done. Its removal therefore never precedes the
        // insertion.
        futures.put(command, executor.schedule(new ThreadManager.Task(command), delay, TimeUnit.MILLISECONDS));
    }

    /**
     * postToMainDelayed
     *
     * @param command command
     * @param delay   delay
     */
    public static synchronized void postToMainDelayed(Runnable command, final long delay) {
        ensureInit();
        mainHandler.postDelayed(command, delay);
    }

    @NBSInstrumented
    public static class Task implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        public Runnable delegate;

        /**
         * Task
         *
         * @param delegate delegate
         */
        public Task(@NonNull Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            delegate.run();
            // Taken on the class lock shared with schedule and cancel.
            synchronized (ThreadManager.class) {
                getFutures().remove(delegate);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
