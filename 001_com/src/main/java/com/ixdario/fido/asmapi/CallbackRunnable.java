/*
 * Wraps a TaskDispatcher result task in a Runnable so it can be handed to a thread or handler, and
 * the task's result is delivered when the runnable runs.
 */
package com.ixdario.fido.asmapi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CallbackRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler;
    public final TaskDispatcher.ResultTask callback;

    public CallbackRunnable(TaskDispatcher.ResultTask callback) {
        nbsHandler = new NBSRunnableInspect();
        this.callback = callback;
    }

    @Override
    public void run() {
        // The instrumentation hooks bracket deliverResult; if deliverResult throws, the closing
        // hook is never reached.
        NBSRunnableInstrumentation.preRunMethod(this);
        this.callback.deliverResult();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
