/*
 * Picks the SecureRandom that callers use: below API level 26 a default instance, otherwise the
 * platform's strong instance, with a default instance as the fallback when no strong algorithm is
 * available.
 */
package com.hihonor.cloudservice.framework.network.util;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

public final class SecureRandomFactory {
    public static final String TAG = "SecureRandomFactory";

    /**
     * Returns a strong SecureRandom on API 26 and above, a default one otherwise
     *
     * @return the random
     */
    public static SecureRandom getSecureRandom() {
        SecureRandom random;
        if (Build.VERSION.SDK_INT < 26) {
            random = new SecureRandom();
        } else {
            try {
                random = SecureRandom.getInstanceStrong();
                // A NoSuchAlgorithmException from getInstanceStrong or from this AES lookup
                // replaces the strong instance with a default one.
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256, random);
            } catch (NoSuchAlgorithmException e) {
                random = new SecureRandom();
            }
        }
        return random;
    }
}
