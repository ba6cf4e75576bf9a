/*
 * A Runnable that, while holding the listener's lock, runs a Task's onComplete and then counts
 * down the latch of the listener's completion source. It does nothing once completionSource is
 * null. The NBS instrumentation hooks wrap run, and the post hook runs even on early return or
 * exception.
 */
package com.ixdario.fido.asmapi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Completes the task and releases the latch of the pending completion callback.
 */
@NBSInstrumented
public class LatchReleaseTask implements Runnable { // NOSONAR
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ExecutorCompletionListener state;
    public final Task callback;

    public LatchReleaseTask(ExecutorCompletionListener state, Task callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // Holding state.lock makes the null check, callback and countdown one step for any
            // other code locking the same object.
            synchronized (state.lock) {
                CompletionCallback source = state.completionSource;
                if (source == null) {
                    return;
                }

                // onComplete runs before countDown, so threads waiting on the latch see its
                // effects; if it throws, the latch is not counted down. The cast below fails
                // unless completionSource is a CompletionListener.
                callback.onComplete();
                ((CompletionListener) source).latch.countDown();
            }
        } finally {
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

    }
}
