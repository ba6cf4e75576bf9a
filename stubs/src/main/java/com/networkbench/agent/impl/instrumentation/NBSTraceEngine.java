// Stand-in for the APM agent's trace entry points (com.networkbench, outside code that no registry
// serves). Activities and fragments start a trace under their class name; nothing is recorded.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
