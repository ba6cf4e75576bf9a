/*
 * Retrofit converter that reads the whole response body as text and turns it into a Boolean; one
 * shared instance serves every caller.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class BooleanConverter implements Converter<ResponseBody, Boolean> {
    public static final BooleanConverter INSTANCE = new BooleanConverter();

    @Override
    public Boolean convert(ResponseBody value) throws IOException {
        // Boolean.valueOf gives true only for the text "true" in any letter case; any other body,
        // including an empty one, gives false.
        return Boolean.valueOf(value.string());
    }
}
