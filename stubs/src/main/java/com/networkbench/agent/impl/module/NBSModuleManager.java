// Stand-in for the APM agent's module registry (com.networkbench, outside code that no registry serves). No agent module is loaded here, so no module
// has data.
package com.networkbench.agent.impl.module;

public class NBSModuleManager {

    private static final NBSModuleManager INSTANCE = new NBSModuleManager();

    public static NBSModuleManager getInstance() {
        return INSTANCE;
    }

    public String getModuleData(String moduleName) {
        return "";
    }
}
