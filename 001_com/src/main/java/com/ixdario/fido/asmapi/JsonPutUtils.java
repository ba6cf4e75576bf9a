package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 往JSONObject中新增数据工具类
 *
 */
public final class JsonPutUtils {

    /**
     * 调用JSONObject.put(String name, Object value)，忽略JSONException.
     * @param json json
     * @param name name
     * @param value value
     * @param <T> T
     */
    public static <T> void putValue(@NonNull JSONObject json, @NonNull String name, @NonNull T value) {
        // A JSONException, such as for a NaN or infinite number, is dropped and the key is left
        // unset.
        try {
            json.put(name, value);
        } catch (JSONException e) {
            //nothing todo
        }
    }

    /**
     * 转换后往JSONObject中新增数据
     *
     * @param json json
     * @param name name
     * @param type type
     * @param value value
     * @param <T> T
     */
    public static <T> void putConverted(@NonNull JSONObject json, @NonNull String name,
                                        @NonNull JsonConverter.JsonType<T> type, @NonNull T value) {
        try {
            // A JSONException is swallowed, so the caller cannot tell whether the key was stored.
            json.put(name, JsonConverter.convert(type, value));
        } catch (JSONException e) {
            //nothing todo
        }
    }

}
