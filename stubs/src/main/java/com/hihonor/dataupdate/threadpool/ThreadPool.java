// Stand-in for the data-update client's worker pool: runs work in the background and, for a task with a result,
// hands the result to the main thread.
package com.hihonor.dataupdate.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public <T> void execute(Callable<T> task, Consumer<T> onResult) {
        executor.execute(() -> {
            try {
                T result = task.call();
                mainHandler.post(() -> onResult.accept(result));
            } catch (Exception e) {
                Log.e("DataUpdateApi", "ThreadPool task failed: " + e.getClass().getSimpleName());
            }
        });
    }
}
