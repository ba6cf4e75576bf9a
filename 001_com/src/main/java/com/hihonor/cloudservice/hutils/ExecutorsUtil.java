/*
 * Every getter returns an executor built once, when the class is initialized, so all callers of
 * one getter share the same threads and the same queue. newPool gives each pool a fixed thread
 * count and an unbounded FIFO queue. It names the pool's threads after the pool with a running
 * number. Because the queue has no bound, a busy pool queues new tasks rather than rejecting them
 * for lack of room.
 */
package com.hihonor.cloudservice.hutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process's shared thread pools, one per kind of work, each made on first use. The default,
 * IO and module loader pools run tasks side by side; every other pool runs its tasks one at a
 * time in submission order. Idle threads end after a minute.
 */
public final class ExecutorsUtil {
    /**
     * This is the base thread count, never below two. A one- or two-core device gets 2 threads for
     * the default and module loader pools; an 8-core device gets 8.
     */
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static final ExecutorService DEFAULT = newPool("Default", POOL_SIZE);

    /**
     * The IO pool gets twice the base count: 4 threads on a two-core device, 16 on an 8-core one.
     */
    private static final ExecutorService IO = newPool("IO", POOL_SIZE * 2);

    private static final ExecutorService MODULE_LOADER = newPool("ModuleLoader", POOL_SIZE);

    /**
     * A task on a one-thread pool must not block while it waits for another task on the same pool,
     * because that task stays queued behind it.
     */
    private static final ExecutorService ACROSS_PROCESS_BINDER = newPool("AcrossProcessBinder", 1);

    private static final ExecutorService AUTH_SERVICE = newPool("AuthService", 1);

    private static final ExecutorService CONTENT_PROVIDER = newPool("ContentProvider", 1);

    private static final ExecutorService LOG = newPool("Log", 1);

    private static final ExecutorService MESSAGE = newPool("Message", 1);

    private static final ExecutorService PERF_PROVIDER = newPool("PerfProvider", 1);

    private static final ExecutorService SCOPE = newPool("Scope", 1);

    private static final ExecutorService TRACKER = newPool("Tracker", 1);

    private ExecutorsUtil() {
    }

    private static ExecutorService newPool(final String name, int threads) {
        // Core and maximum are the same number, so the pool never grows past that count. Extra
        // tasks wait in the queue instead of starting new threads.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    // The counter belongs to one pool, so threads are named Default-1, Default-2
                    // and so on. A thread made after idle ones have ended takes the next number;
                    // old numbers are not reused.
                    private final AtomicInteger count = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable runnable) {
                        return new Thread(runnable, name + "-" + count.incrementAndGet());
                    }
                });
        // Without this, core threads would live forever, because core equals maximum. With it, a
        // pool idle for 60 seconds drops to zero threads and starts new ones on the next submit.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /**
     * The pool is shared, so a caller must not shut it down: every other user of this getter gets
     * the same instance.
     */
    public static ExecutorService getDefaultThreadPool() {
        return DEFAULT;
    }

    public static ExecutorService getIoThreadPool() {
        return IO;
    }

    public static ExecutorService getModuleLoaderThreadExecutor() {
        return MODULE_LOADER;
    }

    public static ExecutorService getAcrossProcessBinderThreadExecutor() {
        return ACROSS_PROCESS_BINDER;
    }

    public static ExecutorService getAuthServiceThreadExecutor() {
        return AUTH_SERVICE;
    }

    public static ExecutorService getContentProviderThreadExecutor() {
        return CONTENT_PROVIDER;
    }

    public static ExecutorService getLogThreadExecutor() {
        return LOG;
    }

    public static ExecutorService getMessageThreadExecutor() {
        return MESSAGE;
    }

    public static ExecutorService getPerfProviderThreadExecutor() {
        return PERF_PROVIDER;
    }

    public static ExecutorService getScopeThreadExecutor() {
        return SCOPE;
    }

    public static ExecutorService getTrackerThreadExecutor() {
        return TRACKER;
    }
}
