// Stand-in for the APM agent's system-service call dispatcher (com.networkbench, outside code that no registry serves): the hooks by method name and
// the records they keep. Nothing hooks a system service here, so no call reaches it.
package com.networkbench.agent.impl.coulometry.hook;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ServiceHookHandler {

    protected final Map<String, MethodHook> methodHooks = new HashMap<>();

    protected final ConcurrentHashMap<Integer, HookRecord> records = new ConcurrentHashMap<>();

    public abstract void registerHandlers();
}
