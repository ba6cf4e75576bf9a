// Stand-in for the APM agent's hooked-call record (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.coulometry.hook;

import java.util.Arrays;

public class HookRecord {

    public long startTime;

    public long acquireTime;

    public long releaseTime;

    public StackTraceElement[] stackTrace;

    @Override
    public String toString() {
        return "HookRecord{startTime=" + startTime + ", acquireTime=" + acquireTime + ", releaseTime="
            + releaseTime + ", stackTrace=" + Arrays.toString(stackTrace) + '}';
    }
}
