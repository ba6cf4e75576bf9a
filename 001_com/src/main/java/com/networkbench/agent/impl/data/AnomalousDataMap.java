/*
 * Copies an AnomalousData into a string-keyed HashMap under fixed key names; type and throwable
 * are not copied.
 */
package com.networkbench.agent.impl.data;

import com.google.gson.JsonArray;

import java.util.HashMap;

public class AnomalousDataMap extends HashMap<String, Object> {

    public AnomalousDataMap(AnomalousData anomalousData) {
        putStackTrace(anomalousData.getStacktrace());
        putUuid(anomalousData.getUUID());
        putThreadName(anomalousData.getThreadName());
        // The primitive thread id is stored boxed as a Long.
        putThreadId(anomalousData.getThreadId());
        putImageUuid(anomalousData.getImageUuid());
        putBuildId(anomalousData.getBuildId());
        // Goes through getAllStacktrace, so for an ANR this key holds the same array as
        // stackTrace, and a null type throws here.
        putAllStackTrace(anomalousData.getAllStacktrace());
    }

    public void putAllStackTrace(JsonArray allstackTrace) {
        put("allStackTrace", allstackTrace);
    }

    public void putThreadName(String name) {
        put("threadName", name);
    }

    public void putStackTrace(JsonArray stackTrace) {
        put("stackTrace", stackTrace);
    }

    public void putThreadId(long id) {
        put("threadId", id);
    }

    public void putImageUuid(JsonArray imageUuid) {
        put("imageUuid", imageUuid);
    }

    public void putUuid(String uuid) {
        put("uuid", uuid);
    }

    public void putBuildId(String buildId) {
        put("buildId", buildId);
    }
}
