package com.huawei.hwid.common.threadpool.network;

import com.huawei.hwid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Multi-thread thread pool for use cases
 * @see CustomThreadPoolExecutor
 */
public class UseCaseThreadPool extends CustomThreadPoolExecutor {
    /**
     * Name of the use case thread pool
     */
    public static final String NETWORK_USECASE_THREAD_POOL = "Hwid-UseCase-Pool";

    /**
     * Get instance of the multi-thread thread pool for use cases
     * @return UseCaseThreadPool instance
     */
    public static UseCaseThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    /**
     * The holder class creates the pool on first use, and only once, even under concurrent calls.
     */
    private static class SingletonContainer {

        public static final UseCaseThreadPool SINGLETON = new UseCaseThreadPool();
    }

    private UseCaseThreadPool() {
        // The unbounded queue never fills, so under ThreadPoolExecutor rules the pool stays at its
        // 10 core threads and waiting work queues up.
        super(10, 30, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), NETWORK_USECASE_THREAD_POOL);
    }

}
