/*
 * A process-wide singleton that holds initialization flags, a task dispatcher and a weak reference
 * to a context. runWhenInitialized runs work on a background executor and checks the initialized
 * flag at run time, not when the call is made. Either the task runs, or the callback gets the
 * not-initialized error code and message.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.push.sdk.internal.HonorPushErrorEnum;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

public class ServiceManager {

    public static final ServiceManager INSTANCE = new ServiceManager();

    /**
     * Volatile so that a value set on one thread is seen by the background runnable.
     */
    public volatile boolean initialized = false;

    public volatile boolean started = false;

    public CallbackTaskRunner dispatcher;

    public WeakReference<Context> contextRef;

    public final void runWhenInitialized(final Runnable task, final ResultCallback3<?> callback) {

        BackgroundExecutor2.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // Instrumentation hooks wrap the body; the closing hook is skipped if task.run()
                // throws.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (initialized) {
                    task.run();
                } else if (callback != null) {
                    callback.onFailure(HonorPushErrorEnum.ERROR_NOT_INITIALIZED.getErrorCode(),
                            HonorPushErrorEnum.ERROR_NOT_INITIALIZED.getMessage());
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public Context getContext() {
        // contextRef must be assigned first; the result is null once the context has been garbage
        // collected.
        return contextRef.get();
    }

}
