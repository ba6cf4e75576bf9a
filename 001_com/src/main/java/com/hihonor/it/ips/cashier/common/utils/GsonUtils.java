/*
 * Wraps one shared Gson instance for JSON conversion. Any exception during conversion becomes a
 * logged error plus a null or empty result instead of a throw.
 */
package com.hihonor.it.ips.cashier.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.it.ips.cashier.common.StringBuilderHelper;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * gson工具类
 */
public class GsonUtils {
    private static final String TAG = "GsonUtils";

    /**
     * Every method shares this instance, so Date fields are read and written only in this
     * year-month-day hour:minute:second pattern.
     */
    public static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * json直接转换为指定类型的对象 - 泛型
     *
     * @param jsonString json
     * @param cls  clazz
     * @param <T> t
     * @return t
     */
    public static <T> T jsonToBean(String jsonString, Class<T> cls) {
        T t;
        try {
            // Gson also returns null for null or empty input without throwing, so a null result
            // does not always mean an error was logged.
            t = gson.fromJson(jsonString, cls);
        } catch (Exception e) {
            t = null;
            LogUtil.error(TAG, StringBuilderHelper.createStringBuilder("jsonToBean Exception: ").append(cls.getName()).toString());
        }
        return t;
    }

    /**
     * json直接转换为指定类型的对象 - 泛型
     *
     * @param jsonString json
     * @param type typeType
     * @param <T> t
     * @return T
     */
    public static <T> T jsonToBean(String jsonString, Type type) {
        T t;
        try {
            // This overload handles generic types such as lists, whose element type a Class object
            // cannot carry.
            t = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            t = null;
            LogUtil.error(TAG, "jsonToBean Exception: " + type);
        }
        return t;
    }

    /**
     * object 转换成json
     *
     * @param object  object
     * @return string类型json
     */
    public static String beanToStr(Object object) {
        String jsonString;
        try {
            // Gson writes a null object as the text "null", so only an exception produces the
            // empty string.
            jsonString = gson.toJson(object);
        } catch (Exception e) {
            LogUtil.error(TAG, StringBuilderHelper.createStringBuilder("jsonString Exception:").append(e.getMessage()).toString());
            return "";
        }
        return jsonString;
    }

    /**
     * map 转成json
     *
     * @param map  map
     * @return 返回类型json
     */
    public static String mapsToJson(Map<String, Object> map) {
        String jsonString = null;
        if (gson == null) {
            return jsonString;
        }
        try {
            // A null map also gives "null", and any failure gives "".
            jsonString = gson.toJson(map);
        } catch (Exception e) {
            LogUtil.error(TAG, StringBuilderHelper.createStringBuilder("mapsToJson Exception:").append(e.getMessage()).toString());
            return "";
        }
        return jsonString;
    }

}
