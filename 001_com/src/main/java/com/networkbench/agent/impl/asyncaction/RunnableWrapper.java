/*
 * Runnable used in place of a proxy: it runs the handler's preMethod, then the wrapped Runnable,
 * then sufMethod in a finally block, so the carried unit is popped even if the Runnable throws.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;

public class RunnableWrapper implements Runnable {

    private static final AgentLog LOG = AgentLogManager.getAgentLog();
    private Runnable runnable;
    private NBSRunnableHandler handler;

    public RunnableWrapper(Runnable runnable, NBSRunnableHandler handler) {
        this.runnable = runnable;
        this.handler = handler;
    }

    @Override
    public void run() {
        LOG.info("NBSRunnableWrapper runable run");
        handler.preMethod();
        try {
            runnable.run();
        } finally {
            handler.sufMethod();
        }
    }
}
