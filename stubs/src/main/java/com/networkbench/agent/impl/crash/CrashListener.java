// Stand-in for the APM agent's crash callback (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.crash;

public interface CrashListener {

    boolean isSpan();

    void notifyCrash(Thread thread, Throwable throwable, long timestamp);
}
