/*
 * Runnable that runs one upload through LogUploader.triggerUpload, with instrumentation enter and
 * exit hooks around the work.
 */
package com.ixdario.fido.asmapi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class BackgroundTaskRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final LogUploader task;

    public BackgroundTaskRunnable(LogUploader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            LogUploader.triggerUpload(task);
        } catch (Exception e) {
            FileLogger.logThrowable(e);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
