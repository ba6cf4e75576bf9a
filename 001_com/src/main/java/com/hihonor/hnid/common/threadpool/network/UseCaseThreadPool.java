/*
 * Holds one shared executor for use-case work, created lazily through a holder class. It passes 10
 * and 30 as size values, 10 seconds and an unbounded queue to the superclass.
 */
package com.hihonor.hnid.common.threadpool.network;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UseCaseThreadPool extends CustomThreadPoolExecutor {
    private static final String NETWORK_USECASE_THREAD_POOL = "Hnid-UseCase-Pool";

    private UseCaseThreadPool() {
        super(10, 30, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                NETWORK_USECASE_THREAD_POOL);
    }

    public static UseCaseThreadPool getInstance() {
        // The first call loads the holder, and JVM class initialization makes sure just one pool
        // is ever built.
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        private static final UseCaseThreadPool SINGLETON = new UseCaseThreadPool();

        private SingletonContainer() {
        }
    }
}
