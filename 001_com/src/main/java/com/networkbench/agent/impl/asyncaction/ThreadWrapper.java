/*
 * Thread subclass that runs the handler's preMethod, then its own run and the wrapped thread's run
 * body on this thread, then sufMethod.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;

public class ThreadWrapper extends Thread {

    private static final AgentLog LOG = AgentLogManager.getAgentLog();
    private Thread thread;
    private NBSRunnableHandler handler;

    public ThreadWrapper(Thread runnable, NBSRunnableHandler handler) {
        this.thread = runnable;
        this.handler = handler;
    }

    @Override
    public void run() {
        LOG.info("NBSThreadWrapper thread run");
        handler.preMethod();
        super.run();
        // The wrapped Thread is not started here; only its run method is called.
        thread.run();
        handler.sufMethod();
    }
}
