package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads the whole response body as text and returns it as a Double.
 */
public final class DoubleConverter implements Converter<ResponseBody, Double> {
    public static final DoubleConverter INSTANCE = new DoubleConverter();

    @Override
    public Double convert(ResponseBody value) throws IOException {
        return Double.valueOf(value.string());
    }
}
