/*
 * Serialises a value to JSON with a Moshi adapter and wraps it as a Retrofit request body typed as
 * UTF-8 JSON.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import com.squareup.moshi.JsonWriter;
import okio.Buffer;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final com.squareup.moshi.JsonAdapter<T> adapter;

    public JsonRequestBodyConverter(com.squareup.moshi.JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The whole value is written into an in-memory buffer first. readByteString then drains it
        // into one immutable byte string for the body.
        JsonWriter writer = JsonWriter.of(buffer);
        adapter.toJson(writer, value);
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
