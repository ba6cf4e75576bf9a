/*
 * Process-wide singleton in front of TraceEngine that links units into a parent/child tree. It
 * keeps a stack of open root traces shared by all threads, while the engine keeps each thread's
 * own unit stack. beginRootTrace and createChildTrace choose a parent, record it in the new unit
 * and push the unit; endRootTrace and endCurrentUnit undo that. Async hooks read getCurrentUnit
 * and getMetricListener on the submitting thread, then call pushUnit and popUnit on the worker.
 */
package com.networkbench.agent.impl.asyncaction;

import androidx.annotation.VisibleForTesting;

import com.networkbench.agent.impl.data.type.UnitType;
import com.networkbench.agent.impl.instrumentation.MetricEventListener;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.util.LogUtils;

import java.util.Stack;

public class TraceEngineAdapter {

    private static final String TAG = "NBSAgent.TraceEngineAdapter";
    private static TraceEngineAdapter INSTANCE = new TraceEngineAdapter();

    protected final TraceEngine engine = new TraceEngine();

    /**
     * java.util.Stack synchronizes each call; findActivityRoot also locks it while iterating.
     */
    protected Stack<NBSUnit> rootUnits = new Stack<>();

    private NBSUnit findActivityRoot() {
        LogUtils.debug(TAG, "rootUnits.size():" + rootUnits.size());
        NBSUnit result = null;
        synchronized (rootUnits) {
            if (rootUnits.size() > 0) {
                // Stack iterates from bottom to top, so the last match, which becomes the result,
                // is the most recently added activity root.
                for (NBSUnit unit : rootUnits) {
                    if (unit != null && unit.unitType == UnitType.ACTIVITY_ROOT_UNIT) {
                        result = unit;
                    }
                }
            }
        }

        if (result != null) {
            LogUtils.debug(TAG, "result unitType:" + result.unitType);
        }

        return result;
    }

    public boolean endRootTrace(NBSTraceUnit rootTrace) {

        LogUtils.debug(TAG, "rootUnits remove:" + rootTrace.hashCode());

        // Removed by equals before the engine adjusts depth; a root not in the stack is simply not
        // found.
        rootUnits.remove(rootTrace);

        boolean success = engine.endTrace(rootTrace);

        return success;
    }


    public static TraceEngineAdapter getInstance() {
        return INSTANCE;
    }

    @VisibleForTesting
    public TraceEngineAdapter() {
    }

    public void beginRootTrace(NBSTraceUnit rootTrace) {
        // The parent is chosen before the root is pushed, so it is the unit that was current or
        // open before this root.
        NBSUnit parent = findParentUnit(rootTrace.unitType);
        if (parent != null) {
            rootTrace.parentUUID = parent.myUUID;
            parent.addChild(rootTrace);
        }

        engine.beginRootTrace(rootTrace);
        rootUnits.add(rootTrace);

        LogUtils.debug(TAG, "rootUnits add:" + rootTrace.hashCode() + ", roots size is " + rootUnits.size());

    }

    public NBSUnit getCurrentUnit() {

        return engine.getCurrentUnit();
    }

    public MetricEventListener getMetricListener() throws MetricListenerMissingException {
        if (engine.getMetricListener() == null) {
            throw new MetricListenerMissingException("current metric listener is empty");
        }
        return engine.getMetricListener();
    }

    public int getStackSize() {
        return engine.getStackSize();
    }

    public TraceEngine getEngine() {
        return engine;
    }

    public void popUnit() {
        engine.popUnit();
    }

    public void prepare() {

    }


    /**
     * Returns null when no parent exists, for example with no current unit on this thread and no
     * open root. Otherwise the new unit becomes current on this thread until endCurrentUnit pops
     * it.
     */
    public NBSTraceUnit createChildTrace(String name, int paintEventInstant, UnitType unitType) {
        NBSUnit parent = findParentUnit(unitType);
        if (parent == null) {
            return null;
        }

        NBSTraceUnit unit = new NBSTraceUnit(name, paintEventInstant, sameThreadRelation(parent.threadId), System.currentTimeMillis());
        unit.parentUUID = parent.myUUID;
        unit.unitType = unitType;

        parent.addChild(unit);
        engine.pushUnit(unit);

        return unit;
    }

    private boolean isActivityLifecycle(UnitType unitType) {
        return unitType == UnitType.ACTIVITY_ONCREATE || unitType == UnitType.ACTIVITY_ONSTART || unitType == UnitType.ACTIVITY_ONRESUME || unitType == UnitType.ACTIVITY_ONRESTART;
    }

    public NBSUnit endCurrentUnit() {
        NBSUnit unit = engine.getCurrentUnit();
        if (unit == null) {
            return null;
        }
        engine.popUnit();
        return unit;
    }


    private NBSUnit findParentUnit(UnitType unitType) {
        // Lifecycle units (onCreate, onStart, onResume, onRestart) attach to the newest activity
        // root even when another unit is current.
        if (isActivityLifecycle(unitType)) {
            NBSUnit rootActivityTrace = findActivityRoot();
            if (rootActivityTrace != null) {
                LogUtils.debug(TAG, "get activityRoot for unitType:" + unitType);
                return rootActivityTrace;
            }
        }
        NBSUnit currentContextUnit = engine.getCurrentUnit();
        NBSUnit currentRootUnit = null;
        if (rootUnits.size() > 0) {
            currentRootUnit = rootUnits.peek();
        }
        if (currentContextUnit == null && currentRootUnit != null) {
            return currentRootUnit;
        }
        // Picks whichever of the two started later. Example: if the current unit entered at 100
        // and the newest root at 150, the root wins; if the root entered at 50, the current unit
        // wins.
        if (currentRootUnit != null && currentContextUnit != null
                && currentRootUnit.entryTimestamp > currentContextUnit.entryTimestamp) {
            LogUtils.debug(TAG, "find rootUnit is near then context trace");
            return currentRootUnit;
        }
        return currentContextUnit;
    }

    public void setMetricListener(MetricEventListener metricListener) {
        engine.setMetricListener(metricListener);
    }

    // 1: 与父unit同一线程, 2: 不同线程
    private int sameThreadRelation(long parentThreadId) {
        return parentThreadId == Thread.currentThread().getId() ? 1 : 2;
    }

    public void pushUnit(NBSUnit unit) {
        engine.pushUnit(unit);
    }

    /**
     * Clears every root but only the calling thread's engine state; depth is not changed.
     */
    public void reset() {
        rootUnits.clear();
        engine.clearAll();
    }
}
