/*
 * TraceEngineContract implementation that does nothing: each mutation is ignored, and hasUnit and
 * isEnabled report false. createTraceUnit still returns a new NBSTraceUnit, so callers don't get
 * null.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSUnit;

import java.util.UUID;

public class NoOpTraceEngine implements TraceEngineContract {

    @Override
    public void setRootTimestamp(long rootTimestamp) {

    }

    @Override
    public void addUnit(NBSUnit unit) {

    }

    @Override
    public void attachState(NBSUnit unit, NBSTransactionState transactionState) {

    }

    @Override
    public void removeUnit(NBSUnit unit) {

    }

    @Override
    public boolean hasUnit(UUID unit) {
        return false;
    }

    @Override
    public void clearUnits() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void removeUnitById(UUID uuid) {

    }

    @Override
    public NBSTraceUnit createTraceUnit() {
        // A new unit on every call; this class keeps no reference to it.
        return new NBSTraceUnit();
    }
}
