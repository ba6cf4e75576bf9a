/*
 * Counter that keeps no state: snapshot does nothing and getDelta always returns zero.
 */
package com.networkbench.agent.impl.coulometry.hook.traffic;

public class NoopTrafficCounter implements TrafficCounter {

    @Override
    public void snapshot() {

    }

    @Override
    public long getDelta() {
        return 0;
    }
}
