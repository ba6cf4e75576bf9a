// Stand-in for the APM agent's server-side settings (com.networkbench, outside code that no registry serves).
// The agent never starts, so no settings arrive and network collection stays off.
package com.networkbench.agent.impl.util;

public class AgentSettings {

    private static final AgentSettings INSTANCE = new AgentSettings();

    public static AgentSettings getInstance() {
        return INSTANCE;
    }

    public boolean isHttpNetworkEnabled() {
        return false;
    }
}
