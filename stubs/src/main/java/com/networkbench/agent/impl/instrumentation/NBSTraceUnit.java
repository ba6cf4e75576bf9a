// Stand-in for the APM agent's trace unit of a traced method (com.networkbench, outside code that no registry serves). Instrumented classes keep one in
// their _nbs_trace field.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit extends NBSUnit {

    public boolean isRootUnit;

    public boolean shouldPushPop = true;

    public int paintEventInstant;

    /** 1 when made on its parent's thread, 2 otherwise. */
    public int threadRelation;

    public NBSTraceUnit() {
        this.entryTimestamp = System.currentTimeMillis();
    }

    public NBSTraceUnit(String name, int paintEventInstant, int threadRelation, long entryTimestamp) {
        this.metricName = name;
        this.paintEventInstant = paintEventInstant;
        this.threadRelation = threadRelation;
        this.entryTimestamp = entryTimestamp;
    }
}
