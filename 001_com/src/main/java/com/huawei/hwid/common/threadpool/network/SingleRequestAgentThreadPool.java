package com.huawei.hwid.common.threadpool.network;

import com.huawei.hwid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Single-thread thread pool for request agents
 * @see CustomThreadPoolExecutor
 */
public class SingleRequestAgentThreadPool extends CustomThreadPoolExecutor {
    /**
     * Name of the single thread request agent thread pool
     */
    public static final String NETWORK_REQUEST_AGENT_SINGLE_THREAD_POOL = "Hwid-Single-RequestAgent-Pool";

    /**
     * Get instance of the single thread request agent thread pool
     *
     * @return SingleRequestAgentThreadPool instance
     */
    public static SingleRequestAgentThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    /**
     * The holder class creates the pool on first use, and only once, even under concurrent calls.
     */
    private static class SingletonContainer {
        public static final SingleRequestAgentThreadPool SINGLETON = new SingleRequestAgentThreadPool();
    }

    private SingleRequestAgentThreadPool() {
        // With no core threads and at most one thread, requests run strictly one after another in
        // submission order. The worker ends after 10 idle seconds and is recreated for the next
        // task.
        super(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), NETWORK_REQUEST_AGENT_SINGLE_THREAD_POOL);
    }
}
