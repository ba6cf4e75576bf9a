package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs background work one task at a time, in submission order, on a single thread. The unbounded
 * queue never rejects tasks.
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
    public static final class BackgroundThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "LanguagePluginBackgroundThread");
        }
    }
}
