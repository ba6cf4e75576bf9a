// Stand-in for the APM agent's harvestable JSON array base (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.harvest.type;

import com.google.gson.JsonArray;

public abstract class HarvestableArray {

    public abstract JsonArray asJsonArray();
}
