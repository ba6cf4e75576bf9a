/*
 * Turns a Runnable or Callable into one that carries the calling thread's trace unit into whatever
 * thread later runs it. Each create call builds a DynamicProxyFactory with a new
 * NBSRunnableHandler, which captures the current unit at that moment, so the call must happen on
 * the submitting thread. A Runnable that can't be proxied falls back to RunnableWrapper; a
 * Callable that can't be proxied is returned unchanged. isTraceAvailable lets callers check first
 * whether there is a unit to carry.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.concurrent.Callable;

public class AsyncProxyFactory {

    private static final AgentLog LOG = AgentLogManager.getAgentLog();

    private Runnable wrapRunnable(Runnable proxyObj) {
        TraceEngineAdapter traceEngine = getTraceEngine();
        return new RunnableWrapper(proxyObj, new NBSRunnableHandler(traceEngine));
    }

    public Callable createProxyCallable(Callable proxyObj) {
        TraceEngineAdapter traceEngine = getTraceEngine();
        if (traceEngine == null) {
            LOG.debug("createProxyCallable traceEngine is null, skip proxy callable");
            return proxyObj;
        }

        DynamicProxyFactory dynamicProxyFactory = new DynamicProxyFactory();
        MethodListener methodListener = new NBSRunnableHandler(traceEngine);
        dynamicProxyFactory.addHandler(methodListener);
        Object result = dynamicProxyFactory.createProxy(proxyObj);
        // The proxy implements only the interfaces the object's own class declares directly,
        // because getInterfaces omits inherited ones. So a Callable inherited from a superclass
        // yields a proxy that is not a Callable.
        if (result instanceof Callable) {
            return (Callable) result;
        } else {
            LOG.debug("proxyObj is not instanceOf Callable proxyObj class:" + result.getClass().getName());
        }
        return proxyObj;
    }


    public boolean isTraceAvailable() {
        if (!AgentConfig.getInstance().isUiEnabled()) {
            LOG.info("ui is closed");
            return false;
        }
        TraceEngineAdapter traceEngine = getTraceEngine();
        return traceEngine != null && traceEngine.getCurrentUnit() != null;
    }

    public Runnable createProxyRunnable(Runnable proxyObj) {
        TraceEngineAdapter traceEngine = getTraceEngine();
        if (traceEngine == null) {
            LOG.debug("createProxyRunnable traceEngine is null, skip proxy runnable");
            return proxyObj;
        }

        DynamicProxyFactory dynamicProxyFactory = new DynamicProxyFactory();
        MethodListener methodListener = new NBSRunnableHandler(traceEngine);
        dynamicProxyFactory.addHandler(methodListener);
        Object result = dynamicProxyFactory.createProxy(proxyObj);
        // Same check as for Callable; here the fallback wraps the object instead of giving up,
        // since RunnableWrapper needs nothing beyond the Runnable interface.
        if (result instanceof Runnable) {
            return (Runnable) result;
        } else {
            LOG.debug("proxyObj is not instanceOf Runnable proxyObj class:" + result.getClass().getName() + ", class loader is different");
            LOG.info("use wrapper instead proxy");
            // 用runnable的包装类替换产生异步行为的对象
            return wrapRunnable(proxyObj);
        }
    }


    public TraceEngineAdapter getTraceEngine() {
        return TraceEngineAdapter.getInstance();
    }

}
