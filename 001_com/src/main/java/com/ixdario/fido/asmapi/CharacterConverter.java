/*
 * A Retrofit converter that reads the whole response body as one string and turns it into a single
 * Character; INSTANCE is a shared instance.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class CharacterConverter implements Converter<ResponseBody, Character> {
    public static final CharacterConverter INSTANCE = new CharacterConverter();

    @Override
    public Character convert(ResponseBody responseBody) throws IOException {
        String text = responseBody.string();
        // Any other length throws IOException: an empty body reports 0, and a body of "ab" reports
        // 2.
        if (text.length() == 1) {
            return Character.valueOf(text.charAt(0));
        }
        throw new IOException("Expected body of length 1 for Character conversion but was " + text.length());
    }
}
