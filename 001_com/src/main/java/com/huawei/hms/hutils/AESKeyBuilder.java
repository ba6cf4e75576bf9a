/*
 * Abstract base for building an AES SecretKey, plus a static helper that returns a requested
 * number of random bytes.
 */
package com.huawei.hms.hutils;

import android.annotation.SuppressLint;

import lib.security.core.api.common.crypto.random.RandomUtil;

import javax.crypto.SecretKey;

public abstract class AESKeyBuilder {
    public static final int AES_KEY_SIZE = 16;

    public abstract SecretKey buildKey();

    @SuppressLint({"TrulyRandom"})
    public static byte[] getSecureRandom(int length) {
        // A length of zero is passed through; only a negative length is rejected with
        // IllegalArgumentException.
        if (length >= 0) {
            return RandomUtil.generateRandomBytes(length);
        }
        throw new IllegalArgumentException("size must not be less than zero.");
    }
}
