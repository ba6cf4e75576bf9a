/*
 * Provides one shared executor named Hnid-Single-RequestAgent-Pool. It passes 4 and 20 as size
 * values, a 10-second time value and an unbounded queue to the superclass.
 */
package com.hihonor.hnid.common.threadpool.network;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SingleRequestAgentThreadPool extends CustomThreadPoolExecutor {
    private static final String NETWORK_REQUEST_AGENT_SINGLE_THREAD_POOL = "Hnid-Single-RequestAgent-Pool";

    private SingleRequestAgentThreadPool() {
        // The LinkedBlockingQueue is made without a capacity, so its bound is Integer.MAX_VALUE.
        super(4, 20, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                NETWORK_REQUEST_AGENT_SINGLE_THREAD_POOL);
    }

    public static SingleRequestAgentThreadPool getInstance() {
        // Every call returns the same instance, built once when SingletonContainer is first
        // initialized.
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        private static final SingleRequestAgentThreadPool SINGLETON = new SingleRequestAgentThreadPool();

        private SingletonContainer() {
        }
    }
}
