// Stand-in for the APM agent's configuration (com.networkbench, outside code that no registry serves).
// The agent is never started here, so it has no bundle name, no store path and no UI tracing;
// the launch time is when this class was loaded.
package com.networkbench.agent.impl.util;

import java.util.concurrent.TimeUnit;

public class AgentConfig {

    private static final AgentConfig INSTANCE = new AgentConfig();

    private final long launchTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    /** Seconds since the epoch. */
    public long getLaunchTime() {
        return launchTimeSeconds;
    }

    public String getStorePath() {
        return "";
    }

    public boolean isUiEnabled() {
        return false;
    }

    public String getBundleName() {
        return "";
    }

    /** The current time in the agent's unit, milliseconds. */
    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public long convertTimestamp(long time) {
        return time;
    }
}
