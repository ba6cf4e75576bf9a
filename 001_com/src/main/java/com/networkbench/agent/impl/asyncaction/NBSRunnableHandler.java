/*
 * Carries a trace unit from the thread that creates the handler to the thread that later runs the
 * wrapped work. The constructor snapshots the creator's current unit and metric listener.
 * preMethod pushes them into the worker thread's TraceEngine state, and sufMethod pops the unit
 * and drops both references, so after a sufMethod on another thread the handler carries nothing
 * further. When the work runs on the thread that owns the unit, both hooks do nothing, because the
 * unit is already on that thread's stack.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.MetricEventListener;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.util.LogUtils;

/**
 * Note: 用于NBSRunnableWrapper异步方法的处理类
 */
public class NBSRunnableHandler implements MethodListener {

    private static final String TAG = "NBSAgent.NBSRunnableHandler";

    private TraceEngineAdapter traceEngine;

    private NBSUnit rootUnit;

    private MetricEventListener metricListener;

    public NBSRunnableHandler(TraceEngineAdapter traceEngine) {
        this.traceEngine = traceEngine;
        rootUnit = traceEngine.getCurrentUnit();
        if (rootUnit == null) {
            LogUtils.error(TAG, "error root trace is null, please check");
        }
        try {
            metricListener = traceEngine.getMetricListener();
        } catch (MetricListenerMissingException e) {
            LogUtils.error(TAG, "error metricEventListener is set, please check");
        }
    }

    private void pushRootTrace() {
        if (rootUnit != null) {
            LogUtils.debug(TAG, "runnable handler push rootTrac:" + rootUnit.metricName);
            traceEngine.pushUnit(rootUnit);
            if (metricListener != null) {
                traceEngine.setMetricListener(metricListener);
            }
        }
    }

    @Override
    public void preMethod() {
        LogUtils.debug(TAG, "preMethod invoke");
        if (isRootUnitThread(Thread.currentThread())) {
            LogUtils.debug(TAG, "preMethod invoke in rootUnit same thread, skip");
            return;
        }
        pushRootTrace();
    }

    @Override
    public void sufMethod() {
        LogUtils.debug(TAG, "sufMethod invoke");
        if (isRootUnitThread(Thread.currentThread())) {
            LogUtils.debug(TAG, "sufMethod invoke in rootUnit same thread, skip");
            return;
        }
        if (rootUnit != null) {
            traceEngine.popUnit();
            rootUnit = null;
            metricListener = null;
        }
    }


    /**
     * Compares both id and name, so a thread with the same id but a different name counts as
     * another thread.
     */
    public boolean isRootUnitThread(Thread thread) {
        return rootUnit != null && thread != null
                && rootUnit.threadId == thread.getId()
                && rootUnit.threadName.equals(thread.getName());
    }
}
