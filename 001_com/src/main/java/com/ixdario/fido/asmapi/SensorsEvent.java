/*
 * Represents one sensor event with a timestamp and a JSON payload under the fixed key app/sensors.
 * getBody returns a copy of the payload made by reparsing its text, so callers can change the copy
 * without touching the stored object. getHeader wraps that copy with a type field, and
 * toJsonObject returns the copy with its sensors entry removed.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsEvent implements JsonConvertible {
    public final JSONObject payload;
    public final long timestamp;

    @Override
    public final JSONObject getBody() {
        try {
            // If reparsing fails, the error is reported and null is returned instead of a copy.
            return new JSONObject(this.payload.toString());
        } catch (JSONException e) {
            com.aldabex.mobile.fortersdk.b.b().g(String.format("Failed converting to JSON event %s", "app/sensors"), e.toString());
            return null;
        }
    }

    @Override
    public final String getKeyId() {
        return "app/sensors";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject getHeader() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", "app/sensors");
            jSONObject.put("data", getBody());
        } catch (JSONException e) {
            ErrorReporter.report();
        }
        return jSONObject;
    }

    @Override
    public final JSONObject toJsonObject() {
        JSONObject json = getBody();
        json.remove("sensors");
        return json;
    }

    public SensorsEvent() {
        // Defaults to the current wall-clock time in milliseconds and an empty payload.
        this(System.currentTimeMillis());
    }

    public SensorsEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public SensorsEvent(long timestamp, JSONObject payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
