/*
 * Static JSON helpers that share one Gson instance built with HTML escaping off, so characters
 * such as < > & = are written literally. Each method swallows parse and serialization exceptions
 * and returns a fallback instead: null from fromJson and the two map parsers, "{}" from toJson,
 * and an empty map from toStringMap.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class GsonUtil2 {
    private static final String TAG = "GsonUtil";

    /**
     * Public and non-final; RetrofitFactory reads it for its converter, so reassigning it changes
     * JSON handling in both places.
     */
    public static Gson gson;

    static{
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        T result;
        if (json == null) {
            return null;
        }
        try {
            result = gson.fromJson(json, clazz);

        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Gson's default handling of Object values turns JSON numbers into Double, so {"n":1} yields
     * 1.0.
     */
    public static Map<String, Object> parseMap(String json){
        try {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {

            return null;
        }
    }

    public static String toJson(Object obj) {
        try {
            String jsonString = gson.toJson(obj);

            return jsonString;
        } catch (Exception e) {

            return "{}";
        }
    }

    public static LinkedHashMap<String, String> parseStringMap(String json){
        try {
            Type type = new TypeToken<LinkedHashMap<String, String>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static LinkedHashMap<String, String> toStringMap(LinkedHashMap<String, Object> jsamMapData) {
        try {
            Type type = new TypeToken<LinkedHashMap<String, String>>() {
            }.getType();

            // Round-trips through JSON so Gson converts each value to a string: number 5 becomes
            // "5" and true becomes "true". A nested object or array cannot be read as a string, so
            // the exception makes the whole call return an empty map.
            LinkedHashMap<String, String> stringMap = gson.fromJson(GsonUtil2.toJson(jsamMapData), type);

            // 返回 LinkedHashMap
            return stringMap;
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
    }
}
