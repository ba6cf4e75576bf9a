/*
 * Runnable that delivers one Task to the listener held by a ListenerHolder. It reads and calls the
 * listener while holding the holder's lock, so a listener swapped or cleared under that lock is
 * seen consistently, and a null listener means nothing is delivered. The NBS post hook sits in
 * finally, so it runs even when onComplete throws.
 */
package com.ixdario.fido.asmapi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class MessageDispatcher implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final ListenerHolder holder;

    public final Task message;

    public MessageDispatcher(ListenerHolder holder, Task message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Object object = holder.lock;
        try {
            synchronized (object) {
                OnCompleteListener completeListener = holder.listener;
                if (completeListener != null) {
                    completeListener.onComplete(message);
                }
            }
        } finally {
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
