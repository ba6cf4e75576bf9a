// Stand-in for the APM agent's runtime state (com.networkbench, outside code that no registry serves).
// The agent never starts here: it has no context, and stack traces are not collected.
package com.networkbench.agent.impl.util;

import android.content.Context;

public class AgentState {

    private static final AgentState INSTANCE = new AgentState();

    private final CoulometryConfig coulometryConfig = new CoulometryConfig();

    public static AgentState getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }

    public CoulometryConfig getCoulometryConfig() {
        return coulometryConfig;
    }

    public static class CoulometryConfig {

        public boolean isStackTraceEnabled() {
            return false;
        }
    }
}
