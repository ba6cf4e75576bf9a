package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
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
     * Each task is handed to MainThreadUtil.post.
     */
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            MainThreadUtil.post(command);
        }
    };

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
