// Stand-in for the APM agent's metric receiver (com.networkbench, outside code that no registry serves): carried along a trace's threads; the agent's
// trace code here only stores and hands it on.
package com.networkbench.agent.impl.instrumentation;

public interface MetricEventListener {
}
