// Stand-in for the APM agent's Gson hooks (com.networkbench, outside code that no registry
// serves). Each call runs on the caller's Gson and returns its result unchanged.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class NBSGsonInstrumentation {

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
