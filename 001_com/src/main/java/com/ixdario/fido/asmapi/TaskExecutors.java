/*
 * Offers one lazily created shared thread pool for background work, plus helpers that run Task
 * objects on the Android main thread. postToMain and awaitOnMain run the task at once when already
 * on the main looper, and otherwise post it to a shared main-thread Handler. awaitOnMain also
 * blocks the caller on a CountDownLatch up to a timeout. postDelayedToMain always posts, even from
 * the main thread.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutors {
    /**
     * With 8 processors, corePoolSize is 9 and maxPoolSize is 17.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数计算
     */
    public static final int corePoolSize = cpuCount + 1;
    /**
     * 最大线程数
     */
    public static final int maxPoolSize = cpuCount * 2 + 1;

    public static final Object lock = new Object();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final String tag = "TaskExecutors";
    public static volatile ThreadPoolExecutor executor = null;

    /**
     * 获取异步任务线程池
     *
     * @return 线程池
     */
    public static ExecutorService getExecutor() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second null check under the lock means only one pool is ever created.
        if (executor != null) {
            return executor;
        }
        synchronized (lock) {
            if (executor == null) {
                ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>());
                // Core threads also exit after one idle second, so an unused pool holds no
                // threads.
                poolExecutor.allowCoreThreadTimeOut(true);
                executor = poolExecutor;
            }
        }
        return executor;
    }

    public static void postToMain(final Task runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            HealthKitLog.info(tag, "post MainTask:" + runnable.hashCode());
            mainHandler.post(runnable);
        }
    }

    /**
     * 设定最长等待时间(单位毫秒),在主线程执行任务并等待其完成
     *
     * @param timeout 等待时间 (毫秒单位)
     */
    public static boolean awaitOnMain(int timeout, final Task runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return true;
        }
        long startTime = System.currentTimeMillis();
        CountDownLatch latch = new CountDownLatch(1);
        postToMain(new CountDownRunnable(runnable, latch));
        // The default is applied after posting, so 0 or any negative value waits 5000 ms. The
        // method returns true only if the latch reached zero in time; on timeout the task stays
        // queued and may still run later.
        if (timeout <= 0) {
            timeout = 5000;// 如果没有设置超时时间,默认等待5s
        }
        try {
            boolean isTimeout = latch.await(timeout, TimeUnit.MILLISECONDS);
            if (!isTimeout) {
                HealthKitLog.warn(tag, "awaitOnMain, runnable not execute yet, return");
            }
            return isTimeout;
        } catch (Exception e) {
            HealthKitLog.error(tag, "awaitOnMain,err:" + e.getMessage());
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            HealthKitLog.debug(tag, "awaitOnMain,all cost time:" + costTime);
        }
        return false;
    }

    /**
     * 执行任务,然后计数减一
     */
    public static void runAndCountDown(final Task r, CountDownLatch latch) {
        // countDown happens only if run returns normally. If the task throws, a thread waiting on
        // the latch waits until its timeout.
        r.run();
        latch.countDown();
    }

    public static boolean postDelayedToMain(long delayedMills, final Task runnable) {
        HealthKitLog.info(tag, "post delayed MainTask:" + runnable.hashCode());
        return mainHandler.postDelayed(runnable, delayedMills);
    }
}
