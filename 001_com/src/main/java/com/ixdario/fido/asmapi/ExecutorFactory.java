package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the three executors of ExecutorHolder2: a pool for common background work, the main thread, and one
 * thread that runs tasks in the order they come.
 */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static Executor createCommonExecutor() {
        return Executors.newCachedThreadPool();
    }

    public static Executor createUiExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    public static ExecutorService createSerialExecutor() {
        return Executors.newSingleThreadExecutor();
    }
}
