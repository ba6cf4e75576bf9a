package com.hihonor.cloudservice.bridge;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONObject;

/**
 * Reads the header and body values of the JSON calls, and turns a JSON body into the entity that a request
 * names.
 *
 */
public final class JsonUtil {
    private static final String TAG = "JsonUtil";

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The string under key, or null when the object or the key is missing.
     */
    public static String getStringValue(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    /**
     * The int under key, or 0 when the object or the key is missing or not a number.
     */
    public static int getIntValue(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0;
        }
        return json.optInt(key, 0);
    }

    /**
     * The entity of entity's class read from json; entity itself when json is empty or can't be read.
     */
    public static Object jsonToEntity(String json, Object entity) {
        if (entity == null || json == null || json.isEmpty()) {
            return entity;
        }
        try {
            Object read = GSON.fromJson(json, entity.getClass());
            return read == null ? entity : read;
        } catch (JsonParseException e) {
            LogX.e(TAG, "jsonToEntity " + entity.getClass().getSimpleName() + " failed", true);
            return entity;
        }
    }
}
