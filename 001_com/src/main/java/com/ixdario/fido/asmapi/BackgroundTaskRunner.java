/*
 * Runs submitted tasks one after another on a single background thread reached through the shared
 * static INSTANCE, so queued tasks never overlap and keep submission order.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundTaskRunner {
    public static final BackgroundTaskRunner INSTANCE = new BackgroundTaskRunner();

    public final Executor executor = Executors.newSingleThreadExecutor();

    public static BackgroundTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
