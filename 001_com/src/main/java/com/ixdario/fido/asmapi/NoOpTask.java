package com.ixdario.fido.asmapi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Passes null to the MessageSender constructor. send ignores both method and data.
 */
@NBSInstrumented
public class NoOpTask extends MessageSender {
    public NoOpTask() {
        super(null);
    }

    @Override
    public void send(int method, Marker4 data) {
        // Nothing is sent; only the monitoring agent's run hooks are called.
        NBSRunnableInstrumentation.preRunMethod(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
