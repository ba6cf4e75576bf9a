package com.hihonor.it.ips.cashier.common.utils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The cashier's named thread pools: a pool is made on its first task and ended by shutdown, after
 * which the next task makes a new one.
 */
public final class ThreadPoolManager {
    private static final Map<String, ExecutorService> POOLS = new ConcurrentHashMap<>();

    private ThreadPoolManager() {
    }

    public static <T> Future<T> submit(String poolName, Callable<T> task) {
        ExecutorService pool = POOLS.computeIfAbsent(poolName, name -> Executors.newSingleThreadExecutor(
                runnable -> new Thread(runnable, name)));
        return pool.submit(task);
    }

    public static void shutdown(String poolName) {
        ExecutorService pool = POOLS.remove(poolName);
        if (pool != null) {
            pool.shutdown();
        }
    }
}
