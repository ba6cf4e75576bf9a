// Stand-in for the APM agent's URLConnection hook (com.networkbench, outside code that no registry
// serves). openConnection hands back the caller's connection unwrapped.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
