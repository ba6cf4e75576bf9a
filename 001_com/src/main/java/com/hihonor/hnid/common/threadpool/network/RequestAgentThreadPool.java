/*
 * Keeps one shared executor for request agent work. It passes 4 and 8 as size values, 10 seconds
 * and an unbounded queue to the superclass.
 */
package com.hihonor.hnid.common.threadpool.network;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RequestAgentThreadPool extends CustomThreadPoolExecutor {
    private static final String NETWORK_REQUEST_AGENT_THREAD_POOL = "Hnid-RequestAgent-Pool";

    private RequestAgentThreadPool() {
        // The private constructor means only SingletonContainer can create it.
        super(4, 8, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                NETWORK_REQUEST_AGENT_THREAD_POOL);
    }

    public static RequestAgentThreadPool getInstance() {
        // The holder class is first loaded on this call, so the pool is built once, lazily and
        // without explicit locking.
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        private static final RequestAgentThreadPool SINGLETON = new RequestAgentThreadPool();

        private SingletonContainer() {
        }
    }
}
