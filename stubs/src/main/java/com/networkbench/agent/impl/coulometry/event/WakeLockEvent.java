// Stand-in for the APM agent's wake-lock event (com.networkbench, outside code that no registry serves): acquire and release are not recorded.
package com.networkbench.agent.impl.coulometry.event;

import com.networkbench.agent.impl.coulometry.hook.HookRecord;

public class WakeLockEvent extends CoulometryEvent {

    public void onAcquire(HookRecord record) {
    }

    public void onRelease(long releaseTime, long acquireTime, HookRecord record) {
    }
}
