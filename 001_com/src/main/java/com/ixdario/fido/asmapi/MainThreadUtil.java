/*
 * Main-thread helpers. runOnMainThread runs the task inline when the executor reports the main
 * thread and posts it there otherwise. isOnMainThread compares the current thread with the main
 * looper's thread.
 */
package com.ixdario.fido.asmapi;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.TaskExecutor;

public final class MainThreadUtil {
    public static void runOnMainThread(TaskExecutor executor, @NonNull Runnable runnable) {
        if (executor.isMainThread()) {
            runnable.run();
        } else {
            executor.postToMainThread(runnable);
        }
    }

    public static boolean isOnMainThread(TaskExecutor executor) {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
