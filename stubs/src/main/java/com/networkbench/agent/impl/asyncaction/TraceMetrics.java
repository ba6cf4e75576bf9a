// Stand-in for the APM agent's per-trace metrics base (com.networkbench, outside code that no registry serves): the root trace's entry time, and the
// network records reported under it.
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

public abstract class TraceMetrics {

    protected final NBSTraceUnit trace;

    protected final long rootEntryTimestamp;

    public TraceMetrics(NBSTraceUnit trace) {
        this.trace = trace;
        this.rootEntryTimestamp = trace.entryTimestamp;
    }

    public abstract void onNetworkStateAdded(NBSTransactionState transactionState);
}
