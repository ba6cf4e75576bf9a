/*
 * Converts between text and Base64 with Android's Base64 codec, always going through bytes in
 * utf8Charset.
 */
package com.ixdario.fido.asmapi;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

public final class Base64Util {
    /**
     * Uses the platform default charset only when UTF-8 is reported as unsupported.
     */
    public static final Charset utf8Charset = Charset.isSupported("UTF-8") ? Charset.forName("UTF-8") : Charset.defaultCharset();

    @NonNull
    public static String decodeBase64(@NonNull String base64String) {
        return decodeBase64WithFlags(base64String, 0);
    }

    @NonNull
    public static String decodeBase64WithFlags(@NonNull String base64String, int flag) {
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException. Bytes that are not
        // valid UTF-8 become replacement characters.
        byte[] decodedBytes = Base64.decode(base64String, flag);
        return new String(decodedBytes, utf8Charset);
    }

    @NonNull
    public static String encodeBase64(@NonNull String encodedString) {
        // Flag 0 is Base64.DEFAULT, so the output is padded and broken into lines with newlines.
        return encodeBase64WithFlags(encodedString, 0);
    }

    @NonNull
    public static String encodeBase64WithFlags(@NonNull String encodedString, int flag) {
        return Base64.encodeToString(encodedString.getBytes(utf8Charset), flag);
    }
}
