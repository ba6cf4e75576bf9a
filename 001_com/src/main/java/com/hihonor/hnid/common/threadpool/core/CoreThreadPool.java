/*
 * Supplies the process-wide core executor, giving the superclass 8 and 16 as size values, 10
 * seconds and an unbounded LinkedBlockingQueue. The holder class builds it once, on the first
 * getInstance call.
 */
package com.hihonor.hnid.common.threadpool.core;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CoreThreadPool extends CustomThreadPoolExecutor {
    private static final String CORE_THREAD_POOL = "Hnid-Core-Pool";

    /**
     * The constructor is private, so getInstance is the only way to reach this pool.
     */
    private CoreThreadPool() {
        super(8, 16, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                CORE_THREAD_POOL);
    }

    public static CoreThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        private static final CoreThreadPool SINGLETON = new CoreThreadPool();

        private SingletonContainer() {
        }
    }
}
