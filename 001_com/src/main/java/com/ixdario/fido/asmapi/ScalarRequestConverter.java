package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Writes a String or a primitive value as a plain-text request body.
 */
public final class ScalarRequestConverter implements Converter<Object, RequestBody> {
    public static final ScalarRequestConverter INSTANCE = new ScalarRequestConverter();

    private static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) throws IOException {
        return RequestBody.create(String.valueOf(value), MEDIA_TYPE);
    }
}
