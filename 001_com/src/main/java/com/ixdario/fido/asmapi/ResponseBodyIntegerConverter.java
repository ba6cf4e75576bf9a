/*
 * Retrofit converter that reads the whole response body as a string and parses it as an Integer;
 * one shared INSTANCE is exposed.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ResponseBodyIntegerConverter implements Converter<ResponseBody, Integer> {
    public static final ResponseBodyIntegerConverter INSTANCE =
            new ResponseBodyIntegerConverter();
    @Override public Integer convert(ResponseBody value) throws IOException {
        // A body of "42" gives 42. Surrounding whitespace or non-numeric text throws
        // NumberFormatException.
        return Integer.valueOf(value.string());
    }
}
