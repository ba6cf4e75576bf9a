/*
 * Gson helpers. fromJson uses a default Gson. toJson skips anything typed exactly Intent or
 * PendingIntent and returns "{}" if serialization fails. getJsonString reads an optional string
 * key from an org.json object.
 */
package com.hihonor.hnid.common.util;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class HnIDJsonUtils {
    private static final String TAG = "HnIDJsonUtils";

    /**
     * Returns Object, so callers must cast to the class they passed.
     */
    public static Object fromJson(String json, Class<?> cls) {
        return new Gson().fromJson(json, cls);
    }

    /**
     * Returns "" for a null object or an absent key. A present key is read with getString, which
     * can still throw JSONException.
     */
    public static String getJsonString(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null) {
            return "";
        }
        if (jsonObject.has(key)) {
            return jsonObject.getString(key);
        }
        return "";
    }

    public static String toJson(Object obj) {
        String json;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Classes are compared with equals, so only the exact Intent and PendingIntent classes are
        // skipped and their subclasses are still serialized. No individual field is skipped.
        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipClass(Class<?> cls) {
                boolean isIntent = Intent.class.equals(cls);
                boolean isPendingIntent = PendingIntent.class.equals(cls);
                if (!isIntent) {
                    if (isPendingIntent) {
                        return true;
                    }
                    return false;
                }
                return true;
            }

            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                return false;
            }
        });
        Gson gson = gsonBuilder.create();
        try {
            json = gson.toJson(obj);
        } catch (RuntimeException e) {
            LogX.e(TAG, "HnIDJsonUtils toJson RuntimeException", true);
            json = "{}";
            return json;
        } catch (Exception e) {
            LogX.e(TAG, "HnIDJsonUtils toJson exception", true);
            json = "{}";
            return json;
        }
        return json;
    }
}
