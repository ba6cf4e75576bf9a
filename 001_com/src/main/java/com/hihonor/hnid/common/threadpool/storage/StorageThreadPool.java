/*
 * Supplies a single executor named Hnid-Storage-Pool for general storage tasks, sized like the
 * database and file pools.
 */
package com.hihonor.hnid.common.threadpool.storage;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StorageThreadPool extends CustomThreadPoolExecutor {
    private static final String STORAGE_THREAD_POOL = "Hnid-Storage-Pool";

    private StorageThreadPool() {
        super(1, 2, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), STORAGE_THREAD_POOL);
    }

    public static StorageThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        /**
         * Created lazily on the first getInstance call; the holder-class idiom relies on JVM class
         * initialization for one thread-safe instance.
         */
        private static final StorageThreadPool SINGLETON = new StorageThreadPool();

        private SingletonContainer() {}
    }
}
