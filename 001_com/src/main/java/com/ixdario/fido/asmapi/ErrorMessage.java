package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class for handle error message
 */
public final class ErrorMessage implements AuthPayload {
    public String message;

    public String data;

    public long timestamp;

    /**
     * Constructor having method parameter with message and data
     *
     * @param message String
     * @param data    String
     */
    public ErrorMessage(final String message, final String data) {
        // The timestamp records when this object was built, not when it is sent.
        this(System.currentTimeMillis(), message, data);
    }

    /**
     * Constructor having method parameter with timestamp, message and data
     *
     * @param timestamp long
     * @param message   String
     * @param data      String
     */
    public ErrorMessage(final long timestamp, final String message, final String data) {
        this.timestamp = timestamp;
        this.message = message;
        this.data = data;
    }

    /**
     * getBody method override to get body
     *
     * @return JSONObject JSONObject
     */
    @Override
    public JSONObject getBody() {
        // Fields are added only when there is no feature config, or the config has no priority.
        // Any throwable, including one from the config lookup, returns whatever was already put,
        // which may be an empty object.
        JSONObject errorBody = new JSONObject();
        try {
            FeatureConfig featureConfig = AldabexHelper.queryAldabexInfo("error");
            EventFilter eventFilter = new EventFilter(featureConfig);
            if (featureConfig == null || !featureConfig.hasPriority()) {
                if (eventFilter.isNotAllowed("msg")) {
                    errorBody.put("msg", message);
                }
                if (eventFilter.isNotAllowed("data")) {
                    errorBody.put("data", data);
                }
            }
        } catch (Throwable throwable) {
            // Ignored
        }
        return errorBody;
    }

    /**
     * getHeader method override to get error type
     *
     * @return JSONObject JSONObject
     */
    @Override
    public JSONObject getHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("type", "error");
            // The body is rebuilt on each call and nested under "data".
            header.put("data", getBody());

        } catch ( JSONException e) {
            // If a put fails, the header is still returned, possibly without the "data" key.
            ErrorReporter.report();
        }
        return header;
    }

    /**
     * getTimestamp method override to get timestamp of error
     *
     * @return long long
     */
    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * getKeyId method override to get key id type
     *
     * @return String String
     */
    @Override
    public String getKeyId() {
        // Fixed key shared by every error payload.
        return "error";
    }
}
