package com.huawei.hwid.common.threadpool.core;

import com.huawei.hwid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Core working thread pool
 * @see CustomThreadPoolExecutor
 */
public class CoreThreadPool extends CustomThreadPoolExecutor {
    /**
     * Name of the core thread pool
     */
    public static final String CORE_THREAD_POOL = "Hwid-Core-Pool";

    /**
     * Get instance of the core thread pool
     * @return CoreThreadPool instance
     */
    public static CoreThreadPool getInstance() {
       return SingletonContainer.SINGLETON;
    }

    /**
     * The holder class creates the pool on first use, and only once, even under concurrent calls.
     */
    private static class SingletonContainer {
        public static final CoreThreadPool SINGLETON = new CoreThreadPool();
    }

    private CoreThreadPool() {
        // The queue has no capacity bound, so it never fills. Under ThreadPoolExecutor rules,
        // extra threads start only when the queue is full, so work stays on the 8 core threads.
        super(8, 16, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), CORE_THREAD_POOL);
    }
}
