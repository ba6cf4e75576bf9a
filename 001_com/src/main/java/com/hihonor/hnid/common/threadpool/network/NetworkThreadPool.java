/*
 * Provides one shared network executor, built with size values 2 and 4, a 10-second time value, an
 * unbounded queue and its pool name.
 */
package com.hihonor.hnid.common.threadpool.network;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class NetworkThreadPool extends CustomThreadPoolExecutor {
    private static final String NETWORK_THREAD_POOL = "Hnid-Network-Pool";

    private NetworkThreadPool() {
        // The queue has no explicit capacity, so it accepts tasks until Integer.MAX_VALUE are
        // waiting.
        super(2, 4, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                NETWORK_THREAD_POOL);
    }

    public static NetworkThreadPool getInstance() {
        // The pool is created the first time this runs, once, by class initialization of the
        // holder.
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        private static final NetworkThreadPool SINGLETON = new NetworkThreadPool();

        private SingletonContainer() {
        }
    }
}
