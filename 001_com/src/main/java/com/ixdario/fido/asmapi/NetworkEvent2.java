/*
 * Carries a network snapshot as a JSON object under the fixed key "app/network2" with its
 * timestamp. getHeader wraps the key and a copy of the data as "type" and "data". toJsonObject
 * returns a copy with the wifi detail fields, the DHCP lease duration and the traffic statistics
 * removed.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network event. getBody hands out a copy, so redaction never alters the stored data.
 */
public final class NetworkEvent2 implements JsonConvertible {

    public final long timestamp;

    public final JSONObject data;

    /**
     * Starts with an empty JSON object; the data object is kept as given and can still be filled
     * by whoever holds it.
     */
    public NetworkEvent2(long timestamp) {
        this(timestamp, new JSONObject());
    }

    @Override
    public final JSONObject getBody() {
        JSONObject jSONObject;
        try {
            // Copies by round-tripping through text; on failure the error is logged and null is
            // returned.
            jSONObject = new JSONObject(this.data.toString());
        } catch (JSONException e) {
            jSONObject = null;
            com.aldabex.mobile.fortersdk.b.b().g(String.format("Failed converting to JSON event %s", new Object[]{"app/network2"}), e.toString());
        }
        return jSONObject;
    }

    @Override
    public final String getKeyId() {
        return "app/network2";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject getHeader() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", getKeyId());
            // A null body from getBody removes the "data" key rather than storing null, since
            // JSONObject.put with a null value removes the mapping.
            jSONObject.put("data", getBody());
        } catch (JSONException unused) {
            ErrorReporter.report();
        }
        return jSONObject;
    }

    @Override
    public final JSONObject toJsonObject() {
        JSONObject json = getBody();
        // When there is no "wifi" object, only the traffic statistics are removed.
        JSONObject optJSONObject = json.optJSONObject("wifi");
        if (optJSONObject != null) {
            optJSONObject.remove("freq");
            optJSONObject.remove("linkSpeed");
            optJSONObject.remove("signalLevel");
            optJSONObject.remove("scanResults");
            optJSONObject.remove("confNets");
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("dhcp");
            if (optJSONObject2 != null) {
                optJSONObject2.remove("leaseDur");
            }
        }
        // "trafficStats" is removed at the top level whether or not a wifi object was present.
        json.remove("trafficStats");
        return json;
    }

    public NetworkEvent2(long timestamp, JSONObject jSONObject) {
        this.timestamp = timestamp;
        this.data = jSONObject;
    }
}
