// Stand-in for the APM agent's per-task handle (com.networkbench, outside code that no registry
// serves). Instrumented Runnables hold one in their nbsHandler field; it carries nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
}
