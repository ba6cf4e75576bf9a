/*
 * Describes one session for harvest: bundle name, a freshly generated UUID, a timestamp and the
 * session id, with nulls replaced by empty strings. asJsonObject writes these into one JsonObject
 * field reused across calls, which getJsonObject then exposes.
 */
package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.UuidGenerator;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class SessionInfo extends HarvestableObject {
    private String bundleName;
    private String sessionUuid;
    private long timestamp;
    private String sessionId;


    public SessionInfo(AgentConfig config, String sessionId) {
        this.bundleName = emptyIfNull(config.getBundleName());
        this.sessionUuid = UuidGenerator.generate();
        // Uses AgentConfig's own timestamp rather than a supplied time.
        this.timestamp = config.getTimestamp();
        this.sessionId = emptyIfNull(sessionId);
    }


    public SessionInfo(AgentConfig config, String sessionId,long time) {
        // A non-positive time falls back to the current time in milliseconds before AgentConfig
        // converts it.
        if(time<=0){
            time = System.currentTimeMillis();
        }
        this.bundleName = emptyIfNull(config.getBundleName());
        this.sessionUuid = UuidGenerator.generate();
        this.timestamp = config.convertTimestamp(time);
        this.sessionId = emptyIfNull(sessionId);
    }

    private String emptyIfNull(String string) {
        return string == null ? "" : string;
    }

    /**
     * Empty until asJsonObject runs; each later call overwrites the same four keys in place.
     */
    JsonObject jsonObject = new JsonObject();

    @Override
    public JsonObject asJsonObject() {
        jsonObject.add("bname", new JsonPrimitive(bundleName));
        jsonObject.add("suuid", new JsonPrimitive(sessionUuid));
        jsonObject.add("timestamp", new JsonPrimitive(timestamp));
        jsonObject.add("session_id", new JsonPrimitive(sessionId));
        return jsonObject;
    }


    public JsonObject getJsonObject() {
        return jsonObject;
    }

}
