package com.ixdario.fido.asmapi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts parsed JSON values with the first converter that accepts the target type.
 */
public final class JsonMapper {
    /**
     * convertValue tries converters in this list order, so an earlier converter that accepts a
     * type shadows later ones.
     */
    public static List<ValueConverter2> serializers = new ArrayList<>();

    static {
        serializers.add(new FirstValueConverter());
        serializers.add(new SecondValueConverter());
        serializers.add(new ThirdValueConverter());
        serializers.add(new FourthValueConverter());
        serializers.add(new FifthValueConverter());
        serializers.add(new SixthValueConverter());
        serializers.add(new SeventhValueConverter());
        serializers.add(new EighthValueConverter());
    }

    /**
     * convertValue
     *
     * @param value value
     * @param type  type
     * @return the first non-null conversion, or null
     */
    public static final <T> T convertValue(Object value, Type type) {
        for (ValueConverter2 mapper : serializers) {
            if (mapper.canConvert(TypeResolver.resolve(type))) {
                T t = (T) mapper.convert(value, type);
                // A converter that accepts the type but returns null does not end the search; the
                // next accepting converter gets a try.
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * parseJson
     *
     * @param json json
     * @param type type
     * @return Object
     */
    public static final Object parseJson(String json, Type type) {
        // Null or empty input gives null without asking any converter. Whitespace-only input
        // reaches convertValue as "" after trim.
        if (json == null || json.length() == 0) {
            return null;
        }
        json = json.trim();
        Object obj;
        // maybe array
        if (json.startsWith("[") && json.endsWith("]")) {
            obj = new org.json.alipay.a_2(json);
        } else if (json.startsWith("{") && json.endsWith("}")) {
            obj = new org.json.alipay.b(json);
        } else {
            // Text not wrapped in brackets or braces, such as a bare number, reaches the
            // converters as the trimmed String.
            return convertValue(json, type);
        }
        return convertValue(obj, type);
    }
}
