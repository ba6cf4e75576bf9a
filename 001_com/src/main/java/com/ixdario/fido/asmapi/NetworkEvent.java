/*
 * Network event that carries a JSON payload and a timestamp and is serialised under the type key
 * "app/network".
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkEvent implements JsonConvertible {
    public final JSONObject payload;

    public final long timestamp;

    @Override
    public final JSONObject getBody() {
        JSONObject result = null;
        try {
            // Returns a fresh parse of the payload text, so callers can modify the result without
            // touching the stored payload.
            result = new JSONObject(this.payload.toString());
        } catch (JSONException e) {
            // On a parse failure, a message naming the key and the exception text go to the b
            // instance's g method, and null is returned.
            com.aldabex.mobile.fortersdk.b aldabex = com.aldabex.mobile.fortersdk.b.b();
            aldabex.g(String.format("Failed converting to JSON event %s", getKeyId()), e.toString());
        }
        return result;
    }

    @Override
    public final String getKeyId() {
        return "app/network";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject getHeader() {
        // Envelope holds the type key and a body copy; a JSONException there goes to
        // ErrorReporter.report and the partial header is still returned.
        JSONObject header = new JSONObject();
        try {
            header.put("type", getKeyId());
            header.put("data", getBody());
        } catch (JSONException e) {
            ErrorReporter.report();
        }
        return header;
    }

    @Override
    public final JSONObject toJsonObject() {
        return getBody();
    }

    public NetworkEvent(long timestamp, JSONObject payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    /**
     * Starts with an empty payload object.
     */
    public NetworkEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }
}
