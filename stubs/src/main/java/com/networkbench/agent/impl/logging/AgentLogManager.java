// Stand-in for the APM agent's log manager (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.logging;

public class AgentLogManager {

    private static final AgentLog AGENT_LOG = new AgentLog();

    public static AgentLog getAgentLog() {
        return AGENT_LOG;
    }
}
