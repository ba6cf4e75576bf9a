// Stand-in for the APM agent's power-usage event base (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.coulometry.event;

public class CoulometryEvent {

    /** Nothing is collected here, so there is nothing to refresh. */
    public void refresh() {
    }
}
