/*
 * Reads typed values from an org.json JSONObject without throwing, returning a fixed fallback when
 * the key is absent or the read fails. Every failure, including a null object or a value of the
 * wrong type, is caught as a Throwable and logged through AmLog.warn.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonKit {
    private static final String TAG = "JsonKit";

    /**
     * Returns defVal both when the key is missing and when the stored value can't be read as an
     * int.
     */
    public static int getInt(JSONObject jsonObject, String key, int defVal) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getInt(key);
            }
        } catch (Throwable throwable) {
            AmLog.warn(TAG, "get json int error" + throwable);
        }

        return defVal;
    }

    public static long getLong(JSONObject jsonObject, String key, long defVal) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getLong(key);
            }
        } catch (Throwable throwable) {
            AmLog.warn(TAG, "get json long error" + throwable);
        }

        return defVal;
    }

    public static long getLongOrZero(JSONObject jsonObject, String key) {
        return getLong(jsonObject, key, 0L);
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getBoolean(key);
            }
        } catch (Throwable throwable) {
            AmLog.warn(TAG, "get json boolean error" + throwable);
        }

        // A missing key and a failed read both give false, so callers can't tell them apart from a
        // stored false.
        return false;
    }

    public static String getString(JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            }
        } catch (Throwable throwable) {
            AmLog.warn(TAG, "get json string error" + throwable);
        }

        // An absent or unreadable key gives an empty string, not null.
        return "";
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getJSONArray(key);
            }
        } catch (Throwable throwable) {
            AmLog.warn(TAG, "get json array error" + throwable);
        }

        // Unlike the scalar getters, the array and object getters return null on a missing key or
        // failure, so callers must check.
        return null;
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getJSONObject(key);
            }
        } catch (Throwable throwable) {
            AmLog.warn(TAG, "get json object error" + throwable);
        }

        return null;
    }
}
