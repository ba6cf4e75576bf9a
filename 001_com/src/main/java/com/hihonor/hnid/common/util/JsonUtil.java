package com.hihonor.hnid.common.util;

import com.google.gson.Gson;

/**
 * JSON text read into the bean class that describes it (through Gson).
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
}
