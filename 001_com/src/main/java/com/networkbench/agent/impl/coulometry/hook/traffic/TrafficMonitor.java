/*
 * Chooses a traffic counter by Android version: API level 28 and up uses NetworkStatsManager, and
 * older versions parse the proc stats file. recordTraffic takes the baseline on TaskExecutor,
 * while getTrafficDelta reads on the caller's thread. A delta read right after recordTraffic may
 * therefore run before the new baseline is stored.
 */
package com.networkbench.agent.impl.coulometry.hook.traffic;

import android.content.Context;
import android.os.Build;

import com.networkbench.agent.impl.coulometry.event.TrafficEvent;
import com.networkbench.agent.impl.util.SafeRunnable;
import com.networkbench.agent.impl.util.thread.TaskExecutor;

public class TrafficMonitor {
    TrafficCounter counter;

    public TrafficMonitor(Context context, TrafficEvent netTraffic) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.counter = new NetworkStatsTrafficCounter();
        } else {
            this.counter = new ProcStatsTrafficCounter();
        }

    }

    public long getTrafficDelta() {
        return this.counter.getDelta();
    }

    public void recordTraffic() {
        if (this.counter != null) {
            TaskExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safeRun() {
                    TrafficMonitor.this.counter.snapshot();
                }
            });
        }

    }
}
