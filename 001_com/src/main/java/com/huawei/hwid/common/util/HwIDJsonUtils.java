/*
 * Converts between Java objects and JSON using Gson and org.json, with each call building its own
 * Gson instance.
 */
package com.huawei.hwid.common.util;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class HwIDJsonUtils {
    public static final String TAG = "HwIDJsonUtils";

    public HwIDJsonUtils() {
    }

    public static Object fromJson(String json, Class<?> cls) {
        // Returns Object, so callers must cast the result to cls.
        return new Gson().fromJson(json, cls);
    }

    /**
     * Returns "" when the object is null or has no such key. org.json's getString turns non-string
     * values into their text form.
     */
    public static String getJsonString(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.has(key) ? jsonObject.getString(key) : "";
    }

    public static String toJson(Object object) {
        GsonBuilder gb = new GsonBuilder();
        gb.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                // Matches exact classes only, so subclasses of Intent or PendingIntent are still
                // serialised.
                return Intent.class.equals(aClass) || PendingIntent.class.equals(aClass);
            }
        });
        Gson gson = gb.create();
        // If serialisation throws, the error is logged and "{}" is returned instead.
        String json = "{}";
        try {
            json = gson.toJson(object);
        } catch (RuntimeException e) {
            LogX.e(TAG, "HwIDJsonUtils toJson RuntimeException", true);
        } catch (Exception e) {
            LogX.e(TAG, "HwIDJsonUtils toJson exception", true);
        }
        return json;
    }

}
