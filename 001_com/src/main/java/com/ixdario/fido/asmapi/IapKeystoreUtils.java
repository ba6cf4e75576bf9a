/*
 * Static helpers that decode Base64 with a fallback to raw bytes, and that fill a byte array from
 * a SecureRandom chosen by what is available.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class IapKeystoreUtils {
    private static final String TAG = "IAP_KeystoreUtils";
    /**
     * Used for the fallback conversion in decodeBase64.
     */
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Input that fails to decode comes back as its raw UTF-8 bytes, so callers can't tell the two
     * cases apart.
     */
    public static byte[] decodeBase64(String encoded) {
        try {
            return Base64.decode(encoded, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e(TAG, "error data not b64 " + e.getMessage());
        }
        return encoded.getBytes(UTF8);
    }

    /**
     * Tries the NativePRNGNonBlocking algorithm first. If it is missing, API 26 and later try
     * getInstanceStrong and fall back to the default SecureRandom if that throws, while older
     * devices use the default directly. A length of zero returns an empty array, and a negative
     * length throws at the array allocation.
     */
    public static byte[] secureRandomBytes(int length) {
        byte[] nonce = new byte[length];

        SecureRandom sr = null;
        try {
            sr = SecureRandom.getInstance("NativePRNGNonBlocking");
            Log.d(TAG, "secure random n-p-n-b succeed ");
        } catch (NoSuchAlgorithmException e) {
            Log.d(TAG, "getRandomNonce-1 " + e.getMessage());
        }
        if (null == sr) {
            // getInstanceStrong exists only from Android O (API 26).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    sr = SecureRandom.getInstanceStrong();
                } catch (Throwable th) {
                    Log.e(TAG, "getRandomNonce-2 " + th.getMessage());
                    sr = new SecureRandom();
                }
                Log.d(TAG, "secure random str succeed ");
            } else {
                sr = new SecureRandom();
                Log.d(TAG, "secure random s1 succeed ");
            }
        }
        sr.nextBytes(nonce);
        return nonce;
    }
}
