/*
 * Converts an object to a JSON string in two stages: unwrapValue runs it through the processors
 * list to get a convertible value, then toJsonString writes that value as a simple value, a list
 * or a map. The adapters are registered once in the static block, and their order sets priority,
 * since the first one that accepts the class and returns non-null wins.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonUtils2 {
    public static List<TypeFilter> processors = new ArrayList<>();

    public static String toJsonString(Object object) {
        if (object == null) {
            return null;
        }
        // unwrapValue returns non-null or throws, so data_value is never null here.
        Object data_value = unwrapValue(object);
        if (JsonTypeUtils.isSimpleType(data_value.getClass())) {
            return org.json.alipay.b.c(data_value.toString());
        }
        if (Collection.class.isAssignableFrom(data_value.getClass())) {
            return new org.json.alipay.a_2((List) data_value).toString();
        }
        if (Map.class.isAssignableFrom(data_value.getClass())) {
            return new org.json.alipay.b((Map) data_value).toString();
        }
        // Reached when the unwrapped value is none of the three handled kinds.
        throw new IllegalArgumentException("Unsupported Class : " + data_value.getClass());
    }

    public static Object unwrapValue(Object object) {
        if (object == null) {
            return null;
        }
        for (TypeFilter typeFilter : processors) {
            if (typeFilter.canHandle(object.getClass())) {
                Object dateValue = typeFilter.convert(object);
                if (dateValue != null) {
                    return dateValue;
                }
            }
        }
        // Thrown when no adapter accepts the class or each accepting one returned null.
        throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
    }

    static {
        processors.add(new SimpleTypeAdapter());
        processors.add(new EnumTypeAdapter());
        processors.add(new DateTypeAdapter());
        processors.add(new MapTypeAdapter());
        processors.add(new CollectionTypeAdapter());
        processors.add(new JsonArrayConverter());
        processors.add(new BeanTypeAdapter());
    }
}
