/*
 * Supplies a SecureRandom chosen by API level: a default instance below API 26, and from API 26 on
 * one built from the strong platform instance and a 32-byte seed drawn from it.
 */
package com.huawei.hwid.common.util;

import android.os.Build;

import com.huawei.hwid.common.util.log.LogX;

import i.a.a.a.a_2;
import i.a.a.c.h_2;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class SecureRandomFactory {
    public static final String TAG = "SecureRandomFactory";

    /**
     * if android api >= 26, build a 256-bit generator seeded from
     * the strong SecureRandom
     *
     * @return SecureRandom
     */
    public static SecureRandom getSecureRandom() {
        SecureRandom hmacSecureRandom = null;
        // getInstanceStrong exists only from API 26, so older releases take the plain constructor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LogX.i(TAG, "Android API 26 use SecureRandom", false);
            hmacSecureRandom = new SecureRandom();
        } else {
            try {
                SecureRandom random = SecureRandom.getInstanceStrong();
                a_2 macParameterSpec = new a_2();
                // The 32-byte seed is 256 bits, the same size as the value passed in the call
                // below.
                byte[] seed = new byte[32];
                random.nextBytes(seed);
                hmacSecureRandom = new h_2(random, true).a(macParameterSpec, 256, seed, false);
            } catch (NoSuchAlgorithmException e) {
                LogX.e(TAG, "getInstanceStrong NoSuchAlgorithmException", true);
                // If no strong algorithm is configured, the default SecureRandom is returned
                // instead.
                hmacSecureRandom = new SecureRandom();
            }
        }
        return hmacSecureRandom;
    }
}
