/*
 * Wraps another LogCallback so each log call is queued on one background thread and forwarded
 * there, letting the caller return without waiting for the delegate.
 */
package com.hihonor.appgallery.log;

import com.ixdario.fido.asmapi.LogCallback;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AsyncLogger implements LogCallback {
    public final LogCallback delegate;
    /**
     * With a single worker thread, entries reach the delegate one at a time, in the order log was
     * called.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public AsyncLogger(LogCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void log(String tag, int level, String module, String message, Throwable throwable) {
        executor.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The instrumentation hooks bracket the forwarded call, so its run is measured as
                // one task.
                NBSRunnableInstrumentation.preRunMethod(this);
                delegate.log(tag, level, module, message, throwable);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
