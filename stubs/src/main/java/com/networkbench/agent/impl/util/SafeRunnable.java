// Stand-in for the APM agent's guarded task (com.networkbench, outside code that no registry serves): run() calls safeRun and logs what it throws.
package com.networkbench.agent.impl.util;

public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            LogUtils.error("NBSAgent.SafeRunnable", "task failed: " + t);
        }
    }

    public abstract void safeRun();
}
