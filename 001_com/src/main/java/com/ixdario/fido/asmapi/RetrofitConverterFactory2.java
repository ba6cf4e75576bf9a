/*
 * Supplies Retrofit converters for strings and the eight Java primitive types with their boxed
 * forms. Request bodies of any of these types share one scalar converter, while each response type
 * maps to its own converter. For any other type both methods return null, so Retrofit moves on to
 * the next registered factory.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Retrofit;
import retrofit2.Converter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class RetrofitConverterFactory2 extends Converter.Factory {
    public static RetrofitConverterFactory2 create() {
        return new RetrofitConverterFactory2();
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                           Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are compared by identity with Class objects, so parameterized or other Type forms
        // never match, even when they wrap one of these classes.
        if (type == String.class
                || type == boolean.class
                || type == Boolean.class
                || type == byte.class
                || type == Byte.class
                || type == char.class
                || type == Character.class
                || type == double.class
                || type == Double.class
                || type == float.class
                || type == Float.class
                || type == int.class
                || type == Integer.class
                || type == long.class
                || type == Long.class
                || type == short.class
                || type == Short.class) {
            return ScalarRequestConverter.INSTANCE;
        }
        return null;
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                             Retrofit retrofit) {
        // Checks run in order and return at the first match; the boxed and primitive forms of a
        // type share one converter.
        if (type == String.class) {
            return StringConverter.INSTANCE;
        }
        if (type == Boolean.class || type == boolean.class) {
            return BooleanConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ResponseBodyToByteConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return CharacterConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return DoubleConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return ResponseBodyFloatConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return ResponseBodyIntegerConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return LongConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ShortConverter.INSTANCE;
        }
        return null;
    }
}
