/*
 * Supplies Retrofit with Moshi-backed converters for request and response bodies. For each
 * converter, it looks up a Moshi adapter for the target type and the JSON qualifier annotations
 * found on it. It then wraps that adapter according to the lenient, failOnUnknown and
 * serializeNulls flags and hands it to a body converter.
 */
package com.ixdario.fido.asmapi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Moshi for JSON.
 * <p>
 * This converter returns a converter for every type it is asked about.
 */
public final class MoshiConverterFactory extends Converter.Factory {
    /**
     * Create an instance using the given {@link com.squareup.moshi.Moshi} instance for
     * conversion.
     */
    public static MoshiConverterFactory create(com.squareup.moshi.Moshi moshi) {
        // Fails fast on a null Moshi; the factory it builds has all three adapter flags set to
        // false.
        if (moshi == null) throw new NullPointerException("moshi == null");
        return new MoshiConverterFactory(moshi, /*lenient*/ false,
                /*failOnUnknown*/ false, /*serializeNulls*/ false);
    }

    /**
     * Shared by both converter methods; every adapter lookup goes through this instance.
     */
    public final com.squareup.moshi.Moshi moshi;

    public final boolean lenient;

    public final boolean failOnUnknown;

    public final boolean serializeNulls;

    public MoshiConverterFactory(com.squareup.moshi.Moshi moshi, boolean lenient, boolean failOnUnknown,
                                 boolean serializeNulls) {
        this.moshi = moshi;
        this.lenient = lenient;
        this.failOnUnknown = failOnUnknown;
        this.serializeNulls = serializeNulls;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only the parameter annotations supply qualifiers; the method annotations are not read.
        com.squareup.moshi.JsonAdapter adapter = moshi.adapter(type, qualifiers(parameterAnnotations));
        // Each enabled flag wraps the previous adapter, so all flags that are set apply together.
        if (lenient) adapter = adapter.lenient();
        if (failOnUnknown) adapter = adapter.failOnUnknown();
        if (serializeNulls) adapter = adapter.serializeNulls();
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Here the qualifiers come from the annotations Retrofit passes for the response type.
        com.squareup.moshi.JsonAdapter adapter = moshi.adapter(type, qualifiers(annotations));
        if (lenient) adapter = adapter.lenient();
        if (failOnUnknown) adapter = adapter.failOnUnknown();
        if (serializeNulls) adapter = adapter.serializeNulls();
        return new JsonResponseBodyConverter<>(adapter);
    }

    public static Set<? extends Annotation> qualifiers(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }
}
