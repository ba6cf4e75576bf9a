/*
 * Process-wide singleton holding three executors. ioExecutor is a new background executor from
 * AsyncExecutors. directExecutor runs tasks on the caller's thread. backgroundExecutor, from
 * AsyncExecutors.getMainExecutor, is the one getBackgroundExecutor returns.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ThreadPoolHolder {
    public static final ThreadPoolHolder INSTANCE = new ThreadPoolHolder();
    public final ExecutorService ioExecutor = AsyncExecutors.newBackgroundExecutor();
    public final Executor directExecutor = new DirectExecutor();
    public final Executor backgroundExecutor = AsyncExecutors.getMainExecutor();

    public static Executor getBackgroundExecutor() {
        return INSTANCE.backgroundExecutor;
    }

    public static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable r) {
            // The task runs synchronously on the calling thread, so its exceptions reach the
            // caller.
            r.run();
        }
    }
}
