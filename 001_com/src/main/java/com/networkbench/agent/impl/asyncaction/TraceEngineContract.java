/*
 * Declares a store of trace units: create trace units, add units, remove them directly or by UUID,
 * look them up by UUID, attach network transaction state, clear, reset, and report whether tracing
 * is enabled. NoOpTraceEngine implements it with empty bodies.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSUnit;

import java.util.UUID;

public interface TraceEngineContract {

    NBSTraceUnit createTraceUnit();

    void removeUnitById(UUID uuid);

    void setRootTimestamp(long rootTimestamp);

    void addUnit(NBSUnit unit);

    void removeUnit(NBSUnit unit);

    void attachState(NBSUnit unit, NBSTransactionState transactionState);

    boolean hasUnit(UUID unit);

    void clearUnits();

    boolean isEnabled();

    void reset();

}
