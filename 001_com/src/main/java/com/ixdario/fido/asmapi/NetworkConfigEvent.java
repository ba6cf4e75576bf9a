/*
 * Event that carries a timestamp and a JSON payload under the fixed key app/network_conf. getBody
 * copies the payload by parsing its string form, so callers can change the result without touching
 * the stored data. toJsonObject returns that copy. getHeader wraps the key as type and the copy as
 * data in a new object.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkConfigEvent implements JsonConvertible {

    public long timestamp;
    public JSONObject data;

    public NetworkConfigEvent() {
        // The timestamp defaults to the current wall-clock milliseconds, and the chained
        // constructor then gives an empty JSONObject payload.
        this(System.currentTimeMillis());
    }

    public NetworkConfigEvent(final long timestamp, final JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    public NetworkConfigEvent(final long timestamp) {
        this (timestamp, new JSONObject());
    }

    @Override
    public final JSONObject getHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("type", getKeyId());
            header.put("data", getBody());
        } catch (JSONException e) {
            // If put fails, the error is reported and the header is returned with only the keys
            // added before the failure.
            ErrorReporter.report();
        }
        return header;
    }

    @Override
    public final String getKeyId() {
        return "app/network_conf";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject toJsonObject() {
        return getBody();
    }

    @Override
    public final JSONObject getBody() {
        try {
            return new JSONObject(this.data.toString());
        } catch (final JSONException e) {
            com.aldabex.mobile.fortersdk.b.b().g(String.format("Failed converting to JSON event %s", getKeyId()),
                    e.toString());

            // Returns null when the copy cannot be parsed, so callers of getBody and toJsonObject
            // must handle a null body.
            return null;
        }
    }
}
