/*
 * Carries an app-active event's timestamp and JSON data as a JsonConvertible whose key id is
 * always "app/active". getBody() returns a parsed copy of eventData. getHeader() and
 * toJsonObject() both build on that copy, so neither changes the stored data.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppActiveEvent implements JsonConvertible {
    /**
     * This field is not final, so it can be changed after construction. The no-argument
     * constructor stamps the current time in milliseconds.
     */
    public long timestamp;
    public final JSONObject eventData;

    public AppActiveEvent() {
        this(System.currentTimeMillis());
    }

    public AppActiveEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    /**
     * eventData is stored by reference, so later changes by the caller show up in getBody().
     */
    public AppActiveEvent(long timestamp, JSONObject eventData) {
        this.timestamp = timestamp;
        this.eventData = eventData;
    }

    @Override
    public final JSONObject getBody() {
        // The copy is made by serialising eventData and parsing it back. If parsing fails, the key
        // id and exception text go to the call below and null is returned.
        JSONObject dataClone = null;
        try {
            dataClone = new JSONObject(eventData.toString());
        } catch (JSONException e) {
            com.aldabex.mobile.fortersdk.b.b().g(String.format("Failed converting to JSON event %s", getKeyId()), e.toString());
        }

        return dataClone;
    }

    @Override
    public final String getKeyId() {
        return "app/active";
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final JSONObject getHeader() {
        // Wraps the copied body as a "type" / "data" pair.
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("type", getKeyId());
            eventJson.put("data", getBody());
        } catch (JSONException ignored) {
            ErrorReporter.report();
        }
        return eventJson;
    }

    @Override
    public final JSONObject toJsonObject() {
        // Strips twelve device and environment keys from the copy only, so getBody() and
        // getHeader() still include them.
        JSONObject cleanData = getBody();
        cleanData.remove("networkType");
        cleanData.remove("deviceUptime");
        cleanData.remove("deviceSleepTime");
        cleanData.remove("deviceFirstBoot");
        cleanData.remove("userFormatLocalTime");
        cleanData.remove("normalizedLocalTime");
        cleanData.remove("displayResolution");
        cleanData.remove("availableStorageCapacity");
        cleanData.remove("availableExtStorageCapacity");
        cleanData.remove("availableSystemCapacity");
        cleanData.remove("isFirstRun");
        cleanData.remove("bat");

        return cleanData;
    }

}
