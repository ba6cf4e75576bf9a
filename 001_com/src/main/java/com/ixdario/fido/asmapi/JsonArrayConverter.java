/*
 * Handles array types for the JSON converters. isSupported accepts any array class. fromJsonArray
 * turns a JSONArray into a Java array of the target component type. toList goes the other way,
 * unwrapping each element of an Object[] into a List.
 */
package com.ixdario.fido.asmapi;

import org.json.alipay.JSONArray;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON converter.
 */
public final class JsonArrayConverter implements ValueConverter2, TypeFilter {
    @Override
    public Object toList(final Object o) {
        // Expects an Object[]; a primitive array fails this cast with ClassCastException.
        Object[] root = (Object[]) o;
        List<Object> list = new ArrayList<Object>();
        for (Object element : root) {
            list.add(JsonUtils2.unwrapValue(element));
        }
        return list;
    }

    @Override
    public Object fromJsonArray(final Object o, final Type type) {
        // The class must match exactly, so a subclass of JSONArray also gives null.
        if (!o.getClass().equals(JSONArray.class)) {
            return null;
        }
        JSONArray array = (JSONArray) o;

        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        } else {
            // type must be a Class. For String[].class the component type is String, and each
            // element is converted by JsonTypeConverter and stored at the same index, so a
            // three-element JSONArray yields a String[3].
            Class<?> componentType = ((Class<?>) type).getComponentType();
            int length = array.length();
            Object arr = Array.newInstance(componentType, length);
            for (int i = 0; i < length; i++) {
                Object element = array.a(i);
                Object component = JsonTypeConverter.convertValue(element, componentType);
                Array.set(arr, i, component);
            }
            return arr;
        }
    }

    @Override
    public boolean isSupported(final Class<?> javaClass) {
        return javaClass.isArray();
    }
}
