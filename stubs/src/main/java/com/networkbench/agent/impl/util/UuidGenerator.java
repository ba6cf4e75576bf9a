// Stand-in for the APM agent's id generator (com.networkbench, outside code that no registry serves): a random UUID.
package com.networkbench.agent.impl.util;

import java.util.UUID;

public class UuidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
