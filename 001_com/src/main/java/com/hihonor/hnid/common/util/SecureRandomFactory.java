/*
 * Hands out a SecureRandom. On API 26 and later it prefers the platform's strong instance, and it
 * falls back to the default constructor below that level or when no strong algorithm is available.
 */
package com.hihonor.hnid.common.util;

import android.os.Build;

import com.hihonor.hnid.common.util.log.LogX;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

public final class SecureRandomFactory {
    public static final String TAG = "SecureRandomFactory";

    public static SecureRandom getSecureRandom() {
        if (Build.VERSION.SDK_INT < 26) {
            LogX.i(TAG, "Android API 26 use SecureRandom", false);
            return new SecureRandom();
        }
        SecureRandom secureRandom;
        try {
            secureRandom = SecureRandom.getInstanceStrong();
            // Initializing a 256-bit AES KeyGenerator with the instance can also throw
            // NoSuchAlgorithmException, which falls into the same fallback. The generator itself
            // is discarded.
            KeyGenerator.getInstance("AES").init(256, secureRandom);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "getInstanceStrong NoSuchAlgorithmException", true);
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }
}
