/*
 * Supplies built-in converters. A request value that already is a RequestBody passes through
 * unchanged. A response body is returned streamed or buffered, or is closed and discarded for Void
 * and for the Kotlin Unit type. responseBodyConverter checks types in a fixed order and returns
 * null for anything else. The useUnitConverter flag is shared across calls and, once cleared,
 * stays cleared for this instance.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Streaming;

public final class RetrofitConverterFactory extends Converter.ConverterFactory{
    // Cleared once the Unit class turns out to be missing at runtime.
    public boolean useUnitConverter = true;

    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            RetrofitClient retrofit) {
        // Compares against the raw type, so any RequestBody subclass matches and is passed through
        // unchanged.
        if (RequestBody.class.isAssignableFrom(retrofit2.Utils.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, RetrofitClient retrofit) {
        // The type comparison is exact, so only ResponseBody itself matches. The Streaming
        // annotation selects a converter that returns the body unread instead of reading it into
        // memory.
        if (type == ResponseBody.class) {
            return retrofit2.Utils.isAnnotationPresent(annotations, Streaming.class)
                    ? RetrofitConverterFactory.StreamingBodyConverter.INSTANCE
                    : RetrofitConverterFactory.BufferedBodyConverter.INSTANCE;
        } else if (type == Void.class) {
            return RetrofitConverterFactory.VoidBodyConverter.INSTANCE;
        } else if (useUnitConverter) {
            try {
                // Referencing KotlinUnit.class is the step that can throw, so the comparison sits
                // inside the try. After the flag is cleared, later calls skip this check and
                // return null.
                if (type == KotlinUnit.class) {
                    return RetrofitConverterFactory.UnitBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                useUnitConverter = false;
            }
        }

        return null;
    }

    public static final class StreamingBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final RetrofitConverterFactory.StreamingBodyConverter INSTANCE = new RetrofitConverterFactory.StreamingBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    public static final class VoidBodyConverter implements Converter<ResponseBody, Void> {
        public static final RetrofitConverterFactory.VoidBodyConverter INSTANCE = new RetrofitConverterFactory.VoidBodyConverter();

        @Override
        public Void convert(ResponseBody value) {
            value.close();
            return null;
        }
    }

    public static final class UnitBodyConverter implements Converter<ResponseBody, KotlinUnit> {
        public static final RetrofitConverterFactory.UnitBodyConverter INSTANCE = new RetrofitConverterFactory.UnitBodyConverter();

        @Override
        public KotlinUnit convert(ResponseBody value) {
            value.close();
            return KotlinUnit.INSTANCE;
        }
    }

    public static final class BufferedBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final RetrofitConverterFactory.BufferedBodyConverter INSTANCE = new RetrofitConverterFactory.BufferedBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                return retrofit2.Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }


    public static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        public static final RetrofitConverterFactory.RequestBodyConverter INSTANCE = new RetrofitConverterFactory.RequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }


    public static final class ToStringConverter implements Converter<Object, String> {
        public static final RetrofitConverterFactory.ToStringConverter INSTANCE = new RetrofitConverterFactory.ToStringConverter();

        @Override
        public String convert(Object value) {
            return value.toString();
        }
    }
}
