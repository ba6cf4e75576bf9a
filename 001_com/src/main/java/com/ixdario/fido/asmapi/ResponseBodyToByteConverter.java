/*
 * Retrofit converter that reads the entire body as a string and parses it with Byte.valueOf; text
 * outside -128..127, such as "200", throws NumberFormatException.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ResponseBodyToByteConverter implements Converter<ResponseBody, Byte> {
    public static final ResponseBodyToByteConverter INSTANCE = new ResponseBodyToByteConverter();

    @Override
    public Byte convert(ResponseBody value) throws IOException {
        return Byte.valueOf(value.string());
    }
}
