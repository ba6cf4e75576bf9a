package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads the whole response body as text and returns it as a Short.
 */
public final class ShortConverter implements Converter<ResponseBody, Short> {
    public static final ShortConverter INSTANCE = new ShortConverter();

    @Override
    public Short convert(ResponseBody value) throws IOException {
        return Short.valueOf(value.string());
    }
}
