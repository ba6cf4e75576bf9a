/*
 * Builds one shared thread pool for download tasks, whose threads get a prefix and a running count
 * as their names. getExecutor creates the pool on its first call under the class lock and returns
 * that same pool afterwards. The helpers build a ThreadPoolExecutor with a 60-second keep-alive
 * and an unbounded queue.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadExecutors {
    public static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = createExecutor(0, 5, "DNLD-AIDL-Task");
        }
        return executor;
    }

    public static ExecutorService createExecutor(int minThreads, int maxThreads, String threadNamePrefix) {
        ThreadFactory threadFactory = new NamedThreadFactory(threadNamePrefix);
        return createThreadPool(minThreads, maxThreads, threadFactory);
    }

    public static ExecutorService createThreadPool(int minThreads, int maxThreads, ThreadFactory threadFactory) {
        // allowCoreThreadTimeOut(true) throws IllegalArgumentException unless the keep-alive is
        // positive, so the 60 seconds must stay above zero.
        ExecutorService executor = new ThreadPoolExecutor(
                minThreads,
                maxThreads,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory
        );
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        return executor;
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCount = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Threads are named prefix-1, prefix-2 and so on, for example DNLD-AIDL-Task-1 first,
            // because the counter starts at 1 and getAndIncrement returns the old value.
            return new Thread(runnable, namePrefix + '-' + threadCount.getAndIncrement());
        }
    }
}
