// Stand-in for the APM agent's harvestable JSON object base (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.harvest.type;

import com.google.gson.JsonObject;

public abstract class HarvestableObject {

    public abstract JsonObject asJsonObject();
}
