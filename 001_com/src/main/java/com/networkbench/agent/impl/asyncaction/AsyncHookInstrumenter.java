/*
 * Injects a new NBSRunnableHandler into a field named nbsHandler on an async object, so the
 * object's later work can re-enter the trace unit that is current on the calling thread.
 * instrument first requires UI tracing to be on and the calling thread to have a current unit. It
 * then skips objects whose runtime class is exactly android.os.Handler and sets the field by
 * reflection. The handler captures the current unit when it is constructed, so instrument must run
 * on the thread whose trace should carry over.
 */
package com.networkbench.agent.impl.asyncaction;

import android.os.Handler;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StackUtils;

import java.lang.reflect.Field;

public class AsyncHookInstrumenter {

    private static final AgentLog LOG = AgentLogManager.getAgentLog();

    private static final String HANDLE_MESSAGE = "handleMessage";

    private static final String HANDLER_FIELD = "nbsHandler";

    private <T> boolean isHandlerClass(T instrumentObj) {

        // Class.isAssignableFrom(Handler.class) is true only when the runtime class is Handler
        // itself or one of its supertypes; combined with instanceof Handler at the call site, this
        // matches exactly Handler.
        return instrumentObj.getClass().isAssignableFrom(Handler.class);
    }

    public <T> void instrument(T instrumentObj) throws Exception {
        if (!shouldInstrument()) {
            return;
        }

        LOG.info("invoke source: " + StackUtils.getInvokeSource(6));

        LOG.info("configInstrumentHandler to instrumentObj:" + instrumentObj.getClass().getName());


        // 检查实例是否是handler的子类,子类不会复写handleMessage就不会hook
        if (instrumentObj instanceof Handler && isHandlerClass(instrumentObj)) {
            LOG.debug("handler not rewrite handleMessage, skip");
            return;
        }

        injectHandler(instrumentObj, new NBSRunnableHandler(getTraceEngine()));
    }

    /**
     * 所有的instrument都需要过滤
     */
    private boolean shouldInstrument() {
        if (!AgentConfig.getInstance().isUiEnabled()) {
            LOG.info("ui is closed");
            return false;
        }

        TraceEngineAdapter traceEngine = getTraceEngine();
        if (traceEngine == null || traceEngine.getCurrentUnit() == null) {
            LOG.debug("traceEngine or currentContextTrace is null, skip async hook");
            return false;
        }
        return true;
    }

    public TraceEngineAdapter getTraceEngine() {
        return TraceEngineAdapter.getInstance();
    }

    private <T> void injectHandler(T instrumentObj, NBSRunnableHandler handler) {

        try {
            Field field = null;
            try {
                // getField finds public fields, including inherited ones; when it fails,
                // getDeclaredField finds any visibility but only on the runtime class itself. A
                // failing lookup or set is logged and not rethrown.
                field = instrumentObj.getClass().getField(HANDLER_FIELD);
            } catch (Exception e) {
                LOG.debug("getField nbsHandler failed" + e);
            }

            if (field == null) {
                field = instrumentObj.getClass().getDeclaredField(HANDLER_FIELD);
            }
            field.setAccessible(true);
            field.set(instrumentObj, handler);
        } catch (Exception e) {
            LOG.error("set nbsHandler failed", e);
        }

    }
}
