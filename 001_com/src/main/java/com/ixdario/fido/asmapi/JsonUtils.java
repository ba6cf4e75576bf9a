package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON text of objects and back (Gson), for the wallet's settings and page data and the service
 * cards' report fields. Blank or malformed input gives null (logged), as does a null object.
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return object == null ? null : GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return object == null ? null : GSON.toJson(object, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Log.w(TAG, "fromJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * The elements of a JSON array, read as the array class given (for example String[].class).
     */
    public static <T> List<T> parseList(String json, Class<T[]> arrayClass) {
        T[] array = fromJson(json, arrayClass);
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }
}
