// Stand-in for the APM agent's error record (com.networkbench, outside code that no registry serves): an entry of ErrorDataList.
package com.networkbench.agent.impl.data;

import com.google.gson.JsonElement;

public abstract class ErrorData {

    public abstract JsonElement asJson();
}
