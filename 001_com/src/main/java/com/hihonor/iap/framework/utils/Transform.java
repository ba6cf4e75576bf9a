/*
 * Converts objects and Bundles into maps, and maps of objects into maps of strings. beanToMap
 * reads an object's declared fields by reflection, or parses the object as JSON when it is a
 * String. getMapFromBundle copies a Bundle's non-null entries, and objectMapToString calls
 * toString on each value.
 */
package com.hihonor.iap.framework.utils;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Transform {

    public static HashMap<String, Object> beanToMap(@Nullable Object obj) {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        if (null == obj) {
            return map;
        }
        if (obj instanceof String) {
            String json = (String) obj;
            if (!TextUtils.isEmpty(json)){
                // Returns whatever JsonUtil.parse gives, which is null for malformed JSON; Gson
                // reads JSON numbers into a raw map as Double, so {"a":1} becomes a=1.0.
                return JsonUtil.parse(json, HashMap.class);
            }
            return map;
        }
        // Covers only fields declared on the object's own class, including static ones, not those
        // inherited from superclasses.
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        Object object = null;
        for (Field field : declaredFields) {
            try {
                boolean ifAccessible = field.isAccessible();
                // 设置些属性是可以访问的
                field.setAccessible(true);
                object = field.get(obj);
                if (object == null) {
                    // 空数据返回空字符串
                    map.put(field.getName(), "");
                } else {
                    map.put(field.getName(), object);
                }
                // Restores the accessible flag after each read; a field whose read throws is
                // logged and left out of the map.
                field.setAccessible(ifAccessible);
            } catch (Exception e) {
                IapLogUtils.printlnError("Transform", "convertBeanToMap Error:" + e);
            }
        }
        return map;
    }

    public static Map<String, Object> getMapFromBundle(@Nullable Bundle bundle) {
        Map<String, Object> tmp = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object o = bundle.get(key);
                // Null values are dropped here, whereas objectMapToString keeps null under its
                // key.
                if (o != null) {
                    tmp.put(key, o);
                }
            }
        }
        return tmp;
    }

    public static Map<String, String> objectMapToString(Map<String, Object> source) {
        Map<String, String> mapParam = new HashMap<>();
        Set<String> strings = source.keySet();
        for (String element : strings) {
            Object value = source.get(element);
            String text = null;
            if (value != null) {
                text = source.get(element).toString();
            }
            mapParam.put(element, text);
        }
        return mapParam;
    }
}
