package com.hihonor.mms.datacollector.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Json转换工具类
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * 对象转Json字符串
     *
     * @param object 对象
     * @return Json字符串
     */
    public static String jsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Json字符串转列表；空字符串得到null，格式错误抛出JsonSyntaxException
     *
     * @param json Json字符串
     * @param clazz 列表元素类型
     * @return 列表
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
