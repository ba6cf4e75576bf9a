/*
 * Lazily created singleton over the AndroidX TaskExecutor. Disk-IO and main-thread work is
 * forwarded to a replaceable delegate, which starts as DefaultTaskExecutor. The two static
 * Executor fields adapt these operations so they can be passed wherever an Executor is expected.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.DefaultTaskExecutor;

import java.util.concurrent.Executor;

public class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {
    @NonNull
    public static final Executor mainThreadExecutor = TaskExecutor::postMainThread;
    @NonNull
    public static final Executor diskIoExecutor = TaskExecutor::executeDiskIo;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile TaskExecutor instance;
    public final androidx.arch.core.executor.TaskExecutor defaultExecutor = new DefaultTaskExecutor();
    /**
     * Public and non-final, so another TaskExecutor can be swapped in; defaultExecutor keeps the
     * original.
     */
    public androidx.arch.core.executor.TaskExecutor delegate = defaultExecutor;

    /**
     * Returns the single instance of this class.
     *
     * @return TaskExecutor instance
     */
    @NonNull
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public static void postMainThread(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }

    public static void executeDiskIo(Runnable runnable) {
        getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public void executeOnDiskIO(@NonNull Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        // Answered through MainThreadUtil rather than the delegate.
        return MainThreadUtil.isOnMainThread(this);
    }

    @Override
    public void postToMainThread(@NonNull Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
