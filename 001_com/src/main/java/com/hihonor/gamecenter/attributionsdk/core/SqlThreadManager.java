/*
 * Lazily owns one static pool of two non-daemon threads, named "attribution_sdk-sql", with an
 * unbounded queue. execute hands tasks to the pool and creates it on first use if init was
 * skipped, logging that it did so. shutdown stops the pool and clears the flag, so a later init or
 * execute builds a new one. All entry points are synchronized on the class.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SqlThreadManager {
    private static final int CORE_POOL_SIZE = 2;
    private static final int KEEP_ALIVE_SECONDS = 60;

    private static Thread newThread(String name, boolean isDaemon, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(isDaemon);
        return t;
    }

    /**
     * threadFactory
     *
     * @param name     name
     * @param isDaemon isDaemon
     * @return ThreadFactory
     */
    public static ThreadFactory threadFactory(String name, boolean isDaemon) {
        // Every thread made by one factory gets the same name.
        return r -> newThread(name, isDaemon, r);
    }

    private static ExecutorService excutor;
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 线程初始化
     */
    public static synchronized void init() {
        if (initialized.compareAndSet(false, true)) {
            // Core and maximum are both 2 and the queue has no bound, so extra tasks wait in line
            // and no third thread is made. Because no thread ever exceeds the core count, the 60 s
            // keep-alive has no effect here.
            excutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(), threadFactory("attribution_sdk-sql", false));
        }
    }

    private static synchronized void ensureInitialized() {
        if (!initialized.get()) {
            Log.e("ThreadManager", "excutor not init");
            init();
        }
    }

    /**
     * execute
     *
     * @param runnable Runnable
     */
    public static synchronized void execute(@NonNull Runnable runnable) {
        ensureInitialized();
        excutor.execute(runnable);
    }

    /**
     * shutdown
     */
    public static synchronized void shutdown() {
        // shutdownNow interrupts running tasks and drops the ones still queued.
        if (initialized.compareAndSet(true, false)) {
            if (!excutor.isShutdown()) {
                excutor.shutdownNow();
            }
        }
    }
}
