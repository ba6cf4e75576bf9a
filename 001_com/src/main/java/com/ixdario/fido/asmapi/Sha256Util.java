package com.ixdario.fido.asmapi;

import android.util.Log;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Sha256Util {
    /**
     * Calculates the hash of a string.
     *
     * @param str String to hash.
     * @return SHA-256 of the string, in raw bytes.
     */
    public static byte[] sha256OfString(String text) {
        // A null string yields an empty array, not a digest and not an exception.
        byte[] res;
        if (text == null) {
            res = new byte[0];
        } else {
            // The bytes come from the platform default charset, so the digest of the same text
            // follows that setting.
            res = sha256(text.getBytes(Charset.defaultCharset()));
        }
        return res;
    }

    /**
     * Calculates the hash of a binary data.
     *
     * @param data Data to hash.
     * @return SHA-256 of the binary data, in raw bytes.
     */
    public static byte[] sha256(byte[] data) {
        // Null input and a missing SHA-256 provider both return an empty array, so callers must
        // check the length rather than catch.
        if (data == null) {
            return new byte[0];
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] res = digest.digest(data);
            if (res != null) {
                return res;
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("SHA256", "NoSuchAlgorithmException: 'SHA-256'");
        }
        return new byte[0];
    }
}
