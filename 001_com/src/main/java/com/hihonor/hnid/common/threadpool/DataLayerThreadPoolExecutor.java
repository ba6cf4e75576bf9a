/*
 * Hands out one fixed executor of ten threads, built by the holder class on the first get call;
 * every caller shares that same instance.
 */
package com.hihonor.hnid.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataLayerThreadPoolExecutor {
    public static ExecutorService get() {
        return DataLayerThreadPoolExecutor.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final ExecutorService INSTANCE = Executors.newFixedThreadPool(10);

        private SingletonHolder() {
        }
    }
}
