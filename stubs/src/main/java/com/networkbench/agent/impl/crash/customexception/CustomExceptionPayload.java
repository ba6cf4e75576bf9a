// Stand-in for the APM agent's custom-exception upload line (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.crash.customexception;

import com.google.gson.JsonArray;

public class CustomExceptionPayload {

    private final JsonArray items;

    public CustomExceptionPayload(JsonArray items) {
        this.items = items;
    }

    public String formatInfo() {
        return "customException" + items + "\n";
    }
}
