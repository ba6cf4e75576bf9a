/*
 * Wraps one shared Gson instance, set up with a Bundle adapter and a fixed date format, with parse
 * helpers that return null on failure and a toJson helper.
 */
package com.hihonor.iap.framework.utils;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Type;

public class JsonUtil {
    /**
     * Built once at class load and shared by every call; date strings in any other format fail to
     * parse, so parse returns null for them.
     */
    public static final Gson gson = new GsonBuilder()
        .registerTypeAdapter(Bundle.class, new AndroidBundleSerializer())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create();

    public static Gson getGson() {
        return gson;
    }

    @Nullable
    public static <T> T parse(String json, Class<T> classOfT) {
        // Null or empty input returns null without calling Gson; malformed JSON or a type mismatch
        // is logged and also returns null, so callers cannot tell the two cases apart.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            IapLogUtils.printlnError("JsonUtil", e.getLocalizedMessage());
        }
        return null;
    }

    public static String toJson(@Nullable Object src) {
        return gson.toJson(src);
    }

    @Nullable
    public static <T> T parse(String json, Type classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            IapLogUtils.printlnError("JsonUtil", e.getLocalizedMessage());
        }
        return null;
    }
}
