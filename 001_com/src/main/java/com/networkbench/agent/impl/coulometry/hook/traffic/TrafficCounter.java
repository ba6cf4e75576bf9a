/*
 * Contract for traffic counters: snapshot stores a baseline, and getDelta returns the growth since
 * that baseline.
 */
package com.networkbench.agent.impl.coulometry.hook.traffic;

public interface TrafficCounter {
    void snapshot();

    long getDelta();
}
