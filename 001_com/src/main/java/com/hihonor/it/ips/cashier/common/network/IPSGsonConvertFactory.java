/*
 * Lets Retrofit turn Java values into JSON request bodies, and JSON response bodies back into
 * objects, using one Gson instance. For each type asked for, the factory fetches Gson's
 * TypeAdapter and wraps it in a converter. The request side serializes into an in-memory buffer as
 * UTF-8, and the response side streams characters from the body into the adapter.
 */
package com.hihonor.it.ips.cashier.common.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * IPS Gson converter factory.
 *
 */
public class IPSGsonConvertFactory extends Converter.Factory {
    public final Gson gson;

    public IPSGsonConvertFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * create converter factory instance.
     */
    public static IPSGsonConvertFactory create() {
        return new IPSGsonConvertFactory(new Gson());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            @NonNull Type type,
            @NonNull Annotation[] parameterAnnotations,
            @NonNull Annotation[] methodAnnotations,
            @NonNull Retrofit retrofit) {
        // Returns a converter for any type and never null, so Retrofit uses it for every type it
        // asks this factory about; for HttpRequest the response type is the raw HttpRspBean.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            @NonNull Type type,
            @NonNull Annotation[] annotations,
            @NonNull Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }

    /**
     * RequestBodyConverter
     */
    public static final class RequestBodyConverter<Q> implements Converter<Q, RequestBody> {
        public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

        public static final Charset CHARSET = StandardCharsets.UTF_8;

        public final Gson gson;
        public final TypeAdapter<Q> adapter;

        public RequestBodyConverter(Gson gson, TypeAdapter<Q> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public final RequestBody convert(@NonNull Q value) throws IOException {
            Buffer buffer = new Buffer();
            // The writer encodes through CHARSET into the buffer's stream, so the body bytes are
            // UTF-8, matching MEDIA_TYPE.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer's pending characters into the buffer; reading the buffer
            // before this step would give missing or cut-off JSON.
            jsonWriter.close();
            // readByteString drains the buffer into a byte string, and the body is labelled as
            // JSON in UTF-8.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    /**
     * ResponseBodyConverter
     */
    public static final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public final T convert(ResponseBody value) throws IOException {
            // charStream decodes using the body's declared charset and falls back to UTF-8.
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                return adapter.read(jsonReader);
            } finally {
                value.close();
            }
        }
    }
}
