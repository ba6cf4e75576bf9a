package com.huawei.hwid.common.threadpool.network;

import com.huawei.hwid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @see CustomThreadPoolExecutor
 */
public class NetworkThreadPool extends CustomThreadPoolExecutor {
    /**
     * Name of the network thread pool
     */
    public static final String NETWORK_THREAD_POOL = "Hwid-Network-Pool";

    /**
     * Get instance of the network thread pool
     * @return NetworkThreadPool instance
     */
    public static NetworkThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    /**
     * The holder class creates the pool on first use, and only once, even under concurrent calls.
     */
    private static class SingletonContainer {
        public static final NetworkThreadPool SINGLETON = new NetworkThreadPool();
    }

    private NetworkThreadPool() {
        // The queue is unbounded, so under ThreadPoolExecutor rules the pool does not grow past
        // its 2 core threads.
        super(2, 4, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), NETWORK_THREAD_POOL);
    }
}
