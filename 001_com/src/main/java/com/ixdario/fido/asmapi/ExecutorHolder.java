package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs background work one task at a time, in submission order, on a single thread. The unbounded
 * queue never rejects tasks. Also holds a direct and a main-thread executor.
 */
public class ExecutorHolder {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new BackgroundThreadFactory());
    static {
        // Lets the one core thread exit after 10 idle seconds, so no thread lingers.
        executor.allowCoreThreadTimeOut(true);
    }
    public static Executor getExecutor(){
        return executor;
    }

    /**
     * Runs each task synchronously on the calling thread, so exceptions from the task reach the
     * caller of execute.
     */
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            command.run();
        }
    };

    /**
     * Each task is handed to MainThreadUtil.runOnMainThread.
     */
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            MainThreadUtil.runOnMainThread(ArchTaskExecutor.getInstance(), command);
        }
    };

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
    public static final class BackgroundThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "LanguagePluginBackgroundThread");
        }
    }
}
