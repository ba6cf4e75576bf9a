/*
 * Gives file-system work its own shared executor, Hnid-FileSystem-Pool, so it queues apart from
 * the database and storage pools.
 */
package com.hihonor.hnid.common.threadpool.storage;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FileThreadPool extends CustomThreadPoolExecutor {

    private static final String STORAGE_FILE_THREAD_POOL = "Hnid-FileSystem-Pool";

    private FileThreadPool() {
        super(1, 2, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), STORAGE_FILE_THREAD_POOL);
    }

    public static FileThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        /**
         * Built once, when getInstance first touches this holder class; JVM class initialization
         * guarantees a single instance across threads.
         */
        private static final FileThreadPool SINGLETON = new FileThreadPool();

        private SingletonContainer() {}
    }
}
