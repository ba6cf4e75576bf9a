// Stand-in for the APM agent's trace unit kinds (com.networkbench, outside code that no registry serves): the kinds the agent's trace code tells apart.
package com.networkbench.agent.impl.data.type;

public enum UnitType {
    ACTIVITY_ROOT_UNIT,
    ACTIVITY_ONCREATE,
    ACTIVITY_ONSTART,
    ACTIVITY_ONRESUME,
    ACTIVITY_ONRESTART,
    UNIT_TYPE_FOR_NETWORK
}
