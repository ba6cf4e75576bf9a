/*
 * Computes SHA-256 digests of strings, encoded as UTF-8, or of byte arrays. Null or empty input,
 * or a failure, gives an empty array rather than null, so callers can detect failure by the length
 * being zero.
 */
package com.hihonor.cloudservice.hutils;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * sha256
 */
public abstract class SHA256 {
    private static final String TAG = "SHA256";

    /**
     * sha256
     *
     * @param src src
     * @return sha256 content
     */
    public static byte[] digest(String src) {
        if (src != null && !src.isEmpty()) {
            try {
                // Java requires UTF-8 support, so this catch is not expected to run.
                return digest(src.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogX.e(TAG, "UnsupportedEncodingException:" + e.getMessage(), true);
            }
        }
        return new byte[0];
    }

    /**
     * sha256
     *
     * @param src src
     * @return sha256 content
     */
    public static byte[] digest(byte[] src) {
        // An empty array is returned here, not the digest of empty input.
        if (src == null || src.length <= 0) {
            return new byte[0];
        }
        byte[] result = null;
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(src);
            // A successful SHA-256 digest is always 32 bytes long.
            result = sha.digest();
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "NoSuchAlgorithmException:" + e.getMessage(), true);
        }
        if (result != null) {
            return result;
        }
        return new byte[0];
    }
}
