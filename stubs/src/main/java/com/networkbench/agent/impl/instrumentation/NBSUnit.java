// Stand-in for the APM agent's trace unit (com.networkbench, outside code that no registry serves): one timed step of a trace and the steps under it.
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.data.type.UnitType;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class NBSUnit {

    public final UUID myUUID = UUID.randomUUID();

    public UUID parentUUID;

    public UnitType unitType;

    public String metricName;

    public long entryTimestamp;

    public long exitTimestamp;

    public long threadId = Thread.currentThread().getId();

    public String threadName = Thread.currentThread().getName();

    private final List<NBSUnit> children = new CopyOnWriteArrayList<>();

    public void addChild(NBSUnit child) {
        children.add(child);
    }
}
