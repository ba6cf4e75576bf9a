// Stand-in for the APM agent's stored-text codec (com.networkbench, outside code that no registry serves). The in-memory stand-in store keeps text as it
// is, so restore gives it back unchanged.
package com.networkbench.agent.impl.util;

public class StringCodec {

    public static String restore(String stored) {
        return stored;
    }
}
