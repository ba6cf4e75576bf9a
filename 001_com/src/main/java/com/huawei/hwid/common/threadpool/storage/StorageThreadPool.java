/*
 * Holds a single shared executor named by STORAGE_THREAD_POOL, built lazily by the holder idiom:
 * SingletonContainer is initialised by the JVM only on the first getInstance call, so construction
 * runs once without locking.
 */
package com.huawei.hwid.common.threadpool.storage;

import com.huawei.hwid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StorageThreadPool extends CustomThreadPoolExecutor {
    public static final String STORAGE_THREAD_POOL = "Hwid-Storage-Pool";

    private StorageThreadPool() {
        // Passes 1, 2, a 10-second keep-alive and an unbounded LinkedBlockingQueue to the parent
        // executor, together with the pool name.
        super(1, 2, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), STORAGE_THREAD_POOL);
    }

    public static StorageThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    private static class SingletonContainer {
        public static final StorageThreadPool SINGLETON = new StorageThreadPool();

        public SingletonContainer() {
        }
    }
}
