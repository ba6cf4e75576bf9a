// Stand-in for the APM agent's per-task handle (com.networkbench, outside code that no registry
// serves). Instrumented Runnables hold one in their nbsHandler field. No trace handler is attached
// here, so there is nothing to release; it counts as over time a while after it was made.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {

    private static final long OVER_TIME_MS = 60_000L;

    private final long createTime = System.currentTimeMillis();

    public boolean isOverTime() {
        return System.currentTimeMillis() - createTime > OVER_TIME_MS;
    }

    public void releaseHandler() {
    }
}
