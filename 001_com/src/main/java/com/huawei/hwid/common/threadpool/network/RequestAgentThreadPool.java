package com.huawei.hwid.common.threadpool.network;

import com.huawei.hwid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Multi-thread thread pool for request agents
 * @see CustomThreadPoolExecutor
 */
public class RequestAgentThreadPool extends CustomThreadPoolExecutor {
    /**
     * Name of the request agent thread pool
     */
    public static final String NETWORK_REQUEST_AGENT_THREAD_POOL = "Hwid-RequestAgent-Pool";

    /**
     * Get instance of the request agent thread pool
     * @return RequestAgentThreadPool instance
     */
    public static RequestAgentThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    /**
     * The holder class creates the pool on first use, and only once, even under concurrent calls.
     */
    private static class SingletonContainer {
        public static final RequestAgentThreadPool SINGLETON = new RequestAgentThreadPool();
    }

    private RequestAgentThreadPool() {

        // These are the same settings as NetworkThreadPool but on a separate instance, so the two
        // queues do not share threads. The unbounded queue keeps this pool at its 2 core threads.
        super(2, 4, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), NETWORK_REQUEST_AGENT_THREAD_POOL);
    }

}
