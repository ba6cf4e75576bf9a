// Stand-in for the APM agent's crash monitor (com.networkbench, outside code that no registry serves): the listeners it would tell of a crash. No
// crash handler is installed here, so none is ever told.
package com.networkbench.agent.impl.crash;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashMonitor {

    public static final List<CrashListener> listeners = new CopyOnWriteArrayList<>();
}
