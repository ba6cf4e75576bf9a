/*
 * Keeps, for each thread, a stack of trace units, the unit on top of it and a metric listener. A
 * single depth counter, shared by all threads, counts root traces begun and not yet ended.
 * beginRootTrace and endTrace adjust depth and push or pop the root when the root asks for it;
 * when depth returns to zero, endTrace clears the calling thread's state. pushUnit and popUnit
 * keep currentUnit equal to the stack top.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.MetricEventListener;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.instrumentation.TraceStack;
import com.networkbench.agent.impl.util.LogUtils;

/**
 * Note: 保存当前线程正在执行的currentUnit,unitStack
 */
public class TraceEngine {


    private static final String TAG = "NBSAgent.TraceEngine";


    protected ThreadLocal<NBSUnit> currentUnit = new ThreadLocal<>();

    protected ThreadLocal<TraceStack<NBSUnit>> unitStack = new ThreadLocal<>();

    protected ThreadLocal<MetricEventListener> metricListener = new ThreadLocal<>();

    /**
     * Plain int shared across threads; only the synchronized beginRootTrace and endTrace change
     * it.
     */
    private int depth = 0;

    /**
     * Does not store a new stack in the ThreadLocal; pushUnit does that itself.
     */
    private TraceStack getOrCreateStack() {
        TraceStack traceStack = unitStack.get();
        if (traceStack == null) {
            traceStack = new TraceStack();
        }
        return traceStack;
    }

    /**
     * depth为0表示已没有未结束的root trace
     */
    private boolean isRootDepth() {
        return depth == 0;
    }

    private void syncCurrentUnit() {
        if (unitStack.get() != null && !unitStack.get().isEmpty()) {
            currentUnit.set(unitStack.get().peek());
        } else {
            currentUnit.set(null);
        }
    }


    /**
     * Example: after two roots are begun, depth is 2. Ending one gives depth 1 and returns false,
     * leaving the stack alone. Ending the second gives 0, clears this thread's unit, stack and
     * listener, and returns true. Only the calling thread's state is cleared.
     */
    public synchronized boolean endTrace(NBSTraceUnit rootTrace) {
        this.depth -= 1;
        boolean result = true;
        boolean isPop = rootTrace.shouldPushPop;
        if (isPop) {
            popUnit();
        }
        if (isRootDepth()) {
            clearAll();
        } else {
            LogUtils.debug(TAG, "rootUnit is not equals real rootUnitTrace, skip end");
            result = false;
        }
        return result;
    }


    public synchronized void beginRootTrace(NBSTraceUnit rootTrace) {
        rootTrace.isRootUnit = true;
        boolean isPush = rootTrace.shouldPushPop;
        if (isPush) {
            pushUnit(rootTrace);
        }
        this.depth += 1;
    }

    public NBSUnit getCurrentUnit() {
        return currentUnit.get();
    }

    public MetricEventListener getMetricListener() {
        return metricListener.get();
    }

    public void popUnit() {
        // currentUnit is removed first and then reset from the new top, so after a pop it is the
        // unit below, or null.
        currentUnit.remove();
        if (unitStack.get() != null) {
            if (unitStack.get().isEmpty()) {
                LogUtils.warn(TAG, "traceStackThreadLocal is empty, please check");
            } else {
                unitStack.get().pop();
            }

        }
        syncCurrentUnit();
    }

    public int getStackSize() {
        if (unitStack.get() != null) {
            return unitStack.get().size();
        }
        return 0;
    }

    public void pushUnit(NBSUnit traceContext) {
        if (traceContext == null) {
            LogUtils.error(TAG, "traceEngine pushTraceContext unit is null, please check");
            return;
        }

        TraceStack traceStack = getOrCreateStack();

        if (traceStack != null) {
            unitStack.set(traceStack);
            // Compares by identity: pushing the unit already on top only makes it current, so a
            // repeated push needs no second pop.
            if (traceStack.isEmpty() || traceStack.peek() != traceContext) {
                traceStack.push(traceContext);
            }
            currentUnit.set(traceContext);
        } else {
            LogUtils.error(TAG, "trace stack is null, please check");
        }
    }

    public void setMetricListener(MetricEventListener metricListener) {
        this.metricListener.set(metricListener);
    }

    public void clearAll() {
        currentUnit.remove();

        if (unitStack.get() != null) {
            unitStack.get().clear();
        }

        metricListener.remove();
    }
}
