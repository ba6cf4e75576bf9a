package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Provides shared instances of executors.
 */
public final class AsyncExecutors {
    /**
     * The shared instance of {@code AsyncExecutors}.
     */
    public static final AsyncExecutors INSTANCE = new AsyncExecutors();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives 5 core threads and a maximum of 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public final Executor mainThreadExecutor;

    public AsyncExecutors() {
        this.mainThreadExecutor = new MainThreadExecutor();
    }

    /**
     * Creates and returns a new {@link ExecutorService} for running in the background.
     *
     * @return a new background executor.
     */
    public static ExecutorService newBackgroundExecutor() {
        // The queue is unbounded, so extra tasks wait in it and threads beyond CORE_POOL_SIZE are
        // never started. Each call creates a new pool that the caller must shut down.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Idle threads, core ones included, exit after one second, so an unused pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Returns an {@link Executor} that will execute on the main thread.
     *
     * @return an executor that will execute on the main thread.
     */
    public static Executor getMainExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    public static final class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable runnable) {
            // Always posts, even from the main thread, so the runnable runs later rather than
            // inline.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
