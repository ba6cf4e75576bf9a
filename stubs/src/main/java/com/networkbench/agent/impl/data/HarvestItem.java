// Stand-in for the APM agent's queued event (com.networkbench, outside code that no registry serves): an entry of EventQueue.
package com.networkbench.agent.impl.data;

import com.google.gson.JsonElement;

public abstract class HarvestItem {

    public abstract JsonElement asJson();
}
