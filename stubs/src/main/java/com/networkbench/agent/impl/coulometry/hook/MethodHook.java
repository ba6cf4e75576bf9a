// Stand-in for the APM agent's hooked-method callback (com.networkbench, outside code that no registry serves). The base leaves the call alone.
package com.networkbench.agent.impl.coulometry.hook;

import java.lang.reflect.Method;

public class MethodHook {

    /** True would mean the call was consumed; the base never consumes it. */
    public boolean invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return false;
    }
}
