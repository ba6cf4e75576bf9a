/*
 * A Retrofit converter that decodes an HTTP response body into T with a Moshi adapter. It insists
 * that the adapter consumes the whole document.
 */
package com.ixdario.fido.asmapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import okio.BufferedSource;
import okio.ByteString;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final ByteString BOM = ByteString.decodeHex("EFBBBF");
    public final JsonAdapter<T> adapter;

    public JsonResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        BufferedSource source = responseBody.source();
        try {
            // Skip a leading UTF-8 byte order mark.
            if (source.rangeEquals(0, BOM)) {
                source.skip((long) BOM.size());
            }
            JsonReader reader = JsonReader.of(source);
            T fromJson = this.adapter.fromJson(reader);
            // After the adapter reads one value, any further token, such as a second JSON object,
            // fails the whole conversion with JsonDataException.
            if (reader.peek() == JsonReader.Token.END_DOCUMENT) {
                return fromJson;
            }
            throw new JsonDataException("JSON document was not fully consumed.");
        } finally {
            // The body is closed on every path, parse failures included, so callers never need to
            // close it.
            responseBody.close();
        }
    }
}
