package com.hihonor.hnid.common.util;

import com.google.gson.Gson;

/**
 * JSON text read into the bean class that describes it, and a bean written as JSON text (through Gson).
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The bean that json describes; null for empty text. Malformed text throws JsonSyntaxException.
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * The bean's fields as JSON text ("null" for a null bean).
     */
    public static String jsonString(Object bean) {
        return GSON.toJson(bean);
    }
}
