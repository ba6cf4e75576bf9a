/*
 * Wraps Gson's converter factory so that a Retrofit client can convert any request or response
 * body to and from JSON. The private constructor means instances come only from create().
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP client's converter of last resort: request and response bodies as JSON (Gson). CoreHttp
 * and ApiClient2 add it after the caller's own factories.
 */
public final class DefaultConverterFactory extends Converter.Factory {
    private final GsonConverterFactory gson = GsonConverterFactory.create();

    private DefaultConverterFactory() {
    }

    @NonNull
    public static DefaultConverterFactory create() {
        return new DefaultConverterFactory();
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations,
            @NonNull Retrofit retrofit) {
        // Retrofit asks its factories in order and uses the first non-null converter. Gson's
        // factory gives one for any type, so for bodies no factory added after this one is
        // reached.
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type, @NonNull Annotation[] parameterAnnotations,
            @NonNull Annotation[] methodAnnotations, @NonNull Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
