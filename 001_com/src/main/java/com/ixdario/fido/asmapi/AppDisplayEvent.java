/*
 * Wraps a timestamp and a JSON payload as an "app/display" event. getHeader builds the outgoing
 * object with "type" and "data" keys, taking "data" from getBody, and toJsonObject returns that
 * same header.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDisplayEvent implements JsonConvertible {
    /**
     * Taken from System.currentTimeMillis() when the no-argument constructor is used.
     */
    public final long timestampMillis;
    public final JSONObject payload;

    public AppDisplayEvent() {
        this(System.currentTimeMillis());
    }

    public AppDisplayEvent(long timestampMillis) {
        this(timestampMillis, new JSONObject());
    }

    public AppDisplayEvent(long timestampMillis, JSONObject payload) {
        this.timestampMillis = timestampMillis;
        this.payload = payload;
    }

    @Override
    public final String getKeyId() {
        return "app/display";
    }

    @Override
    public final JSONObject getBody() {
        try {
            // Round-trips the payload through its string form so callers get a separate object;
            // changing the result does not change the payload field. If the parse throws, the call
            // below runs and null is returned.
            return new JSONObject(this.payload.toString());
        } catch (JSONException e) {
            com.aldabex.mobile.fortersdk.b.b()
                    .g(String.format("Failed converting to JSON event %s", "app/display"), e.toString());
            return null;
        }
    }

    @Override
    public final long getTimestamp() {
        return this.timestampMillis;
    }

    @Override
    public final JSONObject getHeader() {
        JSONObject event = new JSONObject();
        try {
            event.put("type", "app/display");
            // If getBody returns null, JSONObject.put removes the key, so "data" is absent
            // from the event.
            event.put("data", getBody());
        } catch (JSONException unused) {
            ErrorReporter.report();
        }
        return event;
    }

    @Override
    public final JSONObject toJsonObject() {
        return getHeader();
    }
}
