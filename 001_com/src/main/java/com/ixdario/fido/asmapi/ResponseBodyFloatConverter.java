/*
 * Retrofit converter that reads a whole response body as text and parses it as a Float, and the
 * shared INSTANCE holds no state.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ResponseBodyFloatConverter implements Converter<ResponseBody, Float> {
    public static final ResponseBodyFloatConverter INSTANCE = new ResponseBodyFloatConverter();

    @Override
    public Float convert(ResponseBody value) throws IOException {
        // Float.valueOf trims surrounding whitespace, so "2.5\n" yields 2.5, while non-numeric
        // text throws NumberFormatException.
        return Float.valueOf(value.string());
    }
}
