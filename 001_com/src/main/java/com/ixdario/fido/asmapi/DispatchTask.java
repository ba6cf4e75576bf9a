/*
 * Runnable that, when run, hands a new DispatchOperation to its owner's dispatcher through
 * executeAsync, together with the stored callback. The owner, callback and immediate flag are
 * fixed at construction, so one task always dispatches the same request. The NBS pre and post
 * calls bracket the body so the instrumentation sees each run.
 */
package com.ixdario.fido.asmapi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class DispatchTask implements Runnable {
    public transient  NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ServiceManager owner;

    public final ResultCallback3 callback;

    public final boolean immediate;

    public DispatchTask(ServiceManager owner, ResultCallback3 callback, boolean immediate) {
        this.owner = owner;
        this.callback = callback;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The dispatcher is read from owner on each run rather than at construction, so it
        // reflects owner.dispatcher at run time.
        CallbackTaskRunner dispatcher = owner.dispatcher;
        dispatcher.executeAsync(new DispatchOperation(dispatcher, immediate), callback);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
