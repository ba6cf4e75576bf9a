// Stand-in for the APM agent's JSONObject hook (com.networkbench, outside code that no registry
// serves). toString returns the object's own text.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
