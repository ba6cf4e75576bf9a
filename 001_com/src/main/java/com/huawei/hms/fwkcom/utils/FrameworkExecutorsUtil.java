/*
 * Builds fixed-size thread pools whose threads are named after the pool plus a running number, so
 * threads from different pools can be told apart in logs.
 */
package com.huawei.hms.fwkcom.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates the framework's thread pools; their threads are named after the pool.
 */
public final class FrameworkExecutorsUtil {
    private FrameworkExecutorsUtil() {
    }

    public static ExecutorService newThreadExecutor(int threads, String name) {
        return Executors.newFixedThreadPool(threads, namedFactory(name));
    }

    private static ThreadFactory namedFactory(final String name) {
        // The counter belongs to one factory, so numbering starts at 1 for each pool: a pool named
        // "net" with 3 threads gets net-1, net-2 and net-3, and any thread the pool creates later
        // carries on from net-4.
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, name + "-" + count.incrementAndGet());
            }
        };
    }
}
