/*
 * Shares one fixed-size worker pool and one main-thread Handler across callers. Pool size is a
 * quarter of the available processors, with a minimum of one. runOnMainThread runs inline when
 * already on the main looper and posts otherwise. runDelayed always posts.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadHelper {
    public static final ExecutorService workExecutor = createWorkExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int getWorkThreadCount() {
        Runtime runtime = Runtime.getRuntime();
        int count = runtime != null ? runtime.availableProcessors() / 4 : 0;
        // Example: 8 processors give 2 threads; 3 processors give 0, which is raised to 1.
        return count <= 0 ? 1 : count;
    }

    public static ExecutorService createWorkExecutor() {
        int num = getWorkThreadCount();
        JsLogger.debug("ThreadHelper", "executeOnWork num: " + num);
        return Executors.newFixedThreadPool(num, new ThreadHelper.WorkThreadFactory());
    }

    public static void runOnMainThread(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the runnable runs synchronously, before runOnMainThread returns.
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runDelayed(Runnable runnable, long delay) {
        if (null == runnable) {
            return;
        }
        mainHandler.postDelayed(runnable, delay);
    }

    public static class WorkThreadFactory implements ThreadFactory {
        /**
         * Names threads from 1 upward in creation order.
         */
        public int threadCount = 1;

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "DailyVideo-work-" + threadCount++);
        }
    }
}
