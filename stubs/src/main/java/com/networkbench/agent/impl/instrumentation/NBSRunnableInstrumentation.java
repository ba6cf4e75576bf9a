// Stand-in for the APM agent's Runnable hooks (com.networkbench, outside code that no registry
// serves). Instrumented run() methods call them first and last; they wrap nothing and record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInstrumentation {

    public static void preRunMethod(Object runnable) {
    }

    public static void sufRunMethod(Object runnable) {
    }
}
