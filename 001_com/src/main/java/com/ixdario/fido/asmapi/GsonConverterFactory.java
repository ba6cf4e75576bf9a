/*
 * Lets Retrofit turn request objects into JSON bodies and response bodies into typed objects. Both
 * converter methods take the Gson and a TypeAdapter for the requested type from the shared
 * gsonLazy. The request side writes JSON as UTF-8 into an okio Buffer. The response side reads
 * JSON through the adapter, logs and rethrows read failures, and always closes the body.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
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

public final class GsonConverterFactory extends Converter.Factory {
    public final GsonLazy gsonLazy = new GsonLazy();

    @Nullable
    @Override
    public final Converter<?, RequestBody> requestBodyConverter(
            @NonNull Type type,
            @NonNull Annotation[] parameterAnnotations,
            @NonNull Annotation[] methodAnnotations, @NonNull Retrofit retrofit) {
        // gsonLazy.get() is called twice here, once to hand the Gson to the converter and once to
        // build the adapter for this exact type.
        return new GsonRequestBodyConverter<>(gsonLazy.get(), gsonLazy.get().getAdapter(TypeToken.get(type)));
    }

    @Nullable
    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(
            @NonNull Type type, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gsonLazy.get(), gsonLazy.get().getAdapter(TypeToken.get(type)));
    }

    public static final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        public static final MediaType JSON_MEDIA_TYPE =
                MediaType.parse("application/json; charset=UTF-8");
        public static final Charset UTF_8 = StandardCharsets.UTF_8;

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public final RequestBody convert(@NonNull T value) throws IOException {
            // The resources close in reverse order after the return expression has run, so the
            // bytes are already read out of the buffer when it closes.
            try (Buffer buffer = new Buffer();
                 Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                 JsonWriter jsonWriter = gson.newJsonWriter(writer)) {
                adapter.write(jsonWriter, value);
                // Flushing pushes the JsonWriter's and the OutputStreamWriter's buffered
                // characters into the Buffer; without it readByteString could miss the end of the
                // JSON.
                jsonWriter.flush();
                return RequestBody.create(buffer.readByteString(), JSON_MEDIA_TYPE);
            }
        }
    }

    public static final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        /**
         * The response codes that count as success for the timestamp rule in convert.
         */
        public static final ArraySet<Integer> SUCCESS_CODES = new ArraySet<>();
        /**
         * Each call to responseBodyConverter creates a new converter, so this time is kept per
         * converter instance. Starting at 0 means the first matching response always updates it.
         */
        public long lastCallTime = 0L;

        static {
            SUCCESS_CODES.add(10304);
            SUCCESS_CODES.add(200002);
        }

        public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Nullable
        @Override
        public final T convert(ResponseBody value) throws IOException {
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                T result = adapter.read(jsonReader);
                // The time is updated only for a BaseResponse whose code is in SUCCESS_CODES, and
                // only when more than 15000 ms have passed. With a last time of 100000, a response
                // at 110000 leaves it unchanged, while one at 116000 sets it to 116000.
                if (result instanceof BaseResponse
                        && SUCCESS_CODES.contains(((BaseResponse) result).getCode())
                        && System.currentTimeMillis() - this.lastCallTime > 15 * 1000L) {
                    this.lastCallTime = System.currentTimeMillis();
                }
                return result;
            } catch (Exception e) {
                IapLogUtils.printlnError("IAPGsonConverterFactory", e.toString());
                throw e;
            } finally {
                value.close();
            }
        }
    }
}
