/*
 * Keeps one shared executor for database work, named Hnid-Database-Pool, reached only through
 * getInstance because the constructor is private.
 */
package com.hihonor.hnid.common.threadpool.storage;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DatabaseThreadPool extends CustomThreadPoolExecutor {
    private static final String STORAGE_DB_THREAD_POOL = "Hnid-Database-Pool";

    private DatabaseThreadPool() {
        super(1, 2, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), STORAGE_DB_THREAD_POOL);
    }

    public static DatabaseThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        /**
         * The JVM creates this instance on the first getInstance call, and class initialization
         * makes that lazy creation thread-safe without locks.
         */
        private static final DatabaseThreadPool SINGLETON = new DatabaseThreadPool();

        private SingletonContainer() {
        }
    }
}
